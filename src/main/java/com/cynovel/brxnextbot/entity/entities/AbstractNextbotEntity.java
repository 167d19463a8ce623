/*
 * A server-side chasing mob base that each tick picks the nearest eligible target, then faces and
 * steers toward a wanted position, stepping up, high-jumping or breaking blocks in the way. It
 * later puts the broken blocks back. Each tick runs in this order: put back far-away broken
 * blocks, choose the target, and only when a target exists, apply the behavior mode and obstacle
 * handling. Two pieces of state tie the helpers together. cachedRaycastResults is filled by
 * checkObstaclesInFront or checkObstaclesTo and read by evaluateJumpHeight and both clearing
 * methods, so a clear always acts on the most recent raycast. destroyedBlockInfo remembers each
 * broken block's earlier state for restoring.
 */
package com.cynovel.brxnextbot.entity.entities;

import com.cynovel.brxnextbot.entity.ai.goals.NextbotChaseGoal;
import com.cynovel.brxnextbot.entity.ai.goals.NextbotHurtTargetGoal;
import com.cynovel.brxnextbot.level.ModGameRules;
import com.cynovel.brxnextbot.util.RaycastHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import javax.annotation.ParametersAreNonnullByDefault;

import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import oshi.util.tuples.Pair;

/**
 * Subclasses supply the resource id and the chase sound. The goal priorities used here are 4 for
 * hurting and 5 for chasing, and a lower number wins in the goal selector.
 */
public abstract class AbstractNextbotEntity extends PathfinderMob {
    /** NBTキー：動作モード */
    public static final String BEHAVIOR_MODE_ID_NBT_KEY = "brx_nextbot:behavior_mode";

    /** NBTキー：リソースロケーションの文字列 */
    public static final String RESOURCE_ID_NBT_KEY = "brx_nextbot:rid";

    /** 最大スピードのスケーリング値 */
    protected static final double MAX_SPEED_SCALE = 0.20D;

    /** ブロックを破壊する距離の2乗 */
    private final double DESTROY_DISTANCE_SQR = 9.0D;

    /**近接攻撃の射程距離 */
    public static final double MELEE_RANGE = 1.5D;

    /** 破壊されたブロック情報。位置と種類を覚える。 */
    private final LinkedList<Pair<BlockPos, BlockState>> destroyedBlockInfo = new LinkedList<>();

    /** キャッシュされたレイキャスト結果 */
    private final List<RaycastResult> cachedRaycastResults = new ArrayList<>(2);

    /** サーバー側のレベル */
    private Level world;

    /** 目指す位置 */
    private Vec3 wantedPosition;

    /** 行動モード */
    private BehaviorMode behaviorMode = BehaviorMode.CHASE;

    /**
     * 行動モード<br>
     * CHASE：追従<br>
     * SCARE：逃走（一定時間後に消滅）<br>
     * BACKSTAB：goalをすべて外し、ターゲットがこちらを向いたらSCAREに移行<br>
     */
    public enum BehaviorMode {
        /**
         * Saved by name and read back by name, so renaming SCARE or BACKSTAB makes older saves
         * load as CHASE.
         */
        CHASE,
        SCARE,
        BACKSTAB
    }

    /**
     * コンストラクタ
     * @param pEntityType エンティティの種類
     * @param pLevel	レベル
     */
    public AbstractNextbotEntity(EntityType<? extends PathfinderMob> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

        // Starting at the current position keeps wantedPosition non-null for updateCustomBehavior
        // before cleverMoveTo or setWantedPosition has run.
        wantedPosition = position();
    }

    /**
     * goalを登録する：<br>
     * モブが行動する際に、優先度の高いgoalが実行されうる。
     */
    @Override
    protected void registerGoals() {
        // handleBackstabLogic calls this method again after stripping all goals, so it must only
        // add goals and rely on nothing else.
        this.goalSelector.addGoal(4, new NextbotHurtTargetGoal(this));
        this.goalSelector.addGoal(5, new NextbotChaseGoal(this, 0.16D));
    }

    /**
     * 独自のEntityDataSerializersを定義する場合、
     * クラス変数でSerialize設定したものを、
     * すべてentityDataに登録する必要がある。 */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        // No extra synced fields are defined yet, so only the parent's data is registered.
        super.defineSynchedData(builder);
    }

    /**
     * Entityを読み込んだタイミングで呼ばれる。
     * @param pCompound	NBTタグ
     */
    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag pCompound) {
        super.readAdditionalSaveData(pCompound);

        //動作モードの読み取り
        if(!pCompound.contains(BEHAVIOR_MODE_ID_NBT_KEY)) {
            // Without the key the mode keeps its field default, CHASE.
            return;
        }
        BehaviorMode mode;
        switch (pCompound.getString(BEHAVIOR_MODE_ID_NBT_KEY)) {
            case "SCARE" -> mode = BehaviorMode.SCARE;
            case "BACKSTAB" -> mode = BehaviorMode.BACKSTAB;
            // Any other text, "CHASE" included, maps to CHASE.
            default -> mode = BehaviorMode.CHASE;
        }
        behaviorMode = mode;
    }

    /**
     * Entityを保存したタイミングで呼ばれる。
     * @param pCompound		NBTタグ
     */
    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag pCompound) {
        // Writes the enum's name, which readAdditionalSaveData matches by string.
        super.addAdditionalSaveData(pCompound);

        //動作モードの保存
        pCompound.putString(BEHAVIOR_MODE_ID_NBT_KEY, behaviorMode.toString());
    }

    /**
     * エンティティが死んだ際に呼び出し。
     * @param pDamageSource 原因となったダメージ
     */
    @Override
    public void die(@NotNull DamageSource pDamageSource) {
        // Every recorded block is put back before death processing, whatever its distance, because
        // restoreDestroyedBlocks would keep nearby ones.
        restoreAllDestroyedBlocks();

        super.die(pDamageSource);
    }

    /**
     * 1ティック毎の処理
     */
    @Override
    public void tick() {
        super.tick();

        //マインクラフトからサーバー、レベルを取得
        MinecraftServer server = getServer();
        // getServer returns null on the client, so everything below runs only on the server side.
        if (server == null) {
            return;
        }
        ServerLevel level = server.getLevel(level().dimension());
        if (level == null) {
            return;
        }
        // Cached for the helpers, which read world instead of taking a level parameter.
        world = level;

        //破壊ブロックの復元処理
        restoreDestroyedBlocks();

        //ターゲットの選択
        selectTarget();

        //もしターゲットがnullの場合はreturn
        Entity target = getTarget();
        // With no target, the mode logic, jumping, block breaking and look updates are all skipped
        // for this tick.
        if (target == null) {
            return;
        }

        //挙動の更新
        updateCustomBehavior(target);
    }

    /**
     * ターゲットを元に挙動を変更する<br>
     */
    protected void updateCustomBehavior(Entity pTarget) {
        //逃走モードの処理
        if(behaviorMode == BehaviorMode.SCARE) {
            // Checked before BACKSTAB, so when backstab switches to SCARE the countdown starts on
            // the next tick.
            handleScareLogic();
        }
        //背後取りモードの処理
        if (behaviorMode == BehaviorMode.BACKSTAB) {
            handleBackstabLogic(pTarget);
        }

        //ジャンプや障害物ブロックの破壊
        handleJumpAndClearObstacles(wantedPosition);

        //視線更新
        lookAt(EntityAnchorArgument.Anchor.EYES, wantedPosition);
        // Both anchors point at the same wanted position, first the eyes and then the feet.
        lookAt(EntityAnchorArgument.Anchor.FEET, wantedPosition);
    }

    /**
     * Decremented only while in SCARE and while a target exists, so kill happens on the 301st such
     * tick. The counter is not saved to NBT, so a reload starts it at 300 again.
     */
    private int scareModeTickCount = 300;
    /**逃走時の挙動*/
    protected void handleScareLogic() {
        //一定時間でkill
        if (--scareModeTickCount < 0) {
            kill();
        }
    }
    /**
     * ターゲット（現在の対象プレイヤー）の背後に立っている際の挙動<br>
     */
    protected void handleBackstabLogic(Entity pTarget) {
        // The predicate is true for every non-null goal, so all goals are removed, and this
        // repeats on every tick spent in BACKSTAB.
        this.goalSelector.removeAllGoals((wrappedGoal) -> {
            return !Objects.isNull(wrappedGoal);
        });

        //自身からターゲットへのベクトル
        Vec3 nextbotLookingVector = pTarget.position().subtract(this.position()).normalize();
        //ターゲットの視線ベクトルとのなす角度θのcosθ
        double cos = nextbotLookingVector.dot(pTarget.getViewVector(1.0F));
        //ターゲットがこちらを向いている（θが約107°より大きい）ならばSCAREに移行
        if (cos < -0.3D) {
            // Example: a target looking straight at this entity gives a dot product of -1, below
            // -0.3, so the mode switches. A target facing directly away gives +1 and stays in
            // BACKSTAB.
            behaviorMode = BehaviorMode.SCARE;
            // Puts back the hurt and chase goals removed above.
            registerGoals();
        }
    }

    /**
     * 指定した位置までの間に存在する障害物ブロックを分析し、適切な処理を行う
     */
    private void handleJumpAndClearObstacles(Vec3 pWantedPos) {
        //前方に障害物があるか
        int shouldJump = checkObstaclesInFront(pWantedPos);

        // Positive when the wanted position is above this entity's feet, negative when below.
        double deltaY = pWantedPos.y() - this.getY();
        double horizontalDistanceSqr = horizontalDistanceToSqr(pWantedPos);

        //脚あたりだけの低い段差はジャンプで越える
        if (shouldJump == 1) {
            // 1 means only the eye-level ray found a solid, breakable block close enough, so an
            // ordinary jump is enough.
            jumpFromGround();
        }

        //頭あたりまである段差は高ジャンプするか破壊する
        if (shouldJump >= 2) {
            // Re-casts from near the feet, replacing the cache from checkObstaclesInFront, so the
            // jump-height check and clearing below use the low rays.
            checkObstaclesTo(pWantedPos);

            //上方を探索し、ジャンプすべき高さを求める
            double jumpHeight = evaluateJumpHeight();
            // A jumpHeight of 0 means no obstacle top was found and falls through to clearing. Example:
            // jumpHeight 2 and deltaY 4 give 4 > 3.5, so it jumps high.
            if (jumpHeight != 0D && deltaY > jumpHeight + MELEE_RANGE) {
                //周囲を少し壊してから高ジャンプ
                clearObstaclesHorizontal3x3();

                // Passes the obstacle height rather than deltaY, and doHighJump's cooldown may
                // turn this into a no-op.
                doHighJump(jumpHeight);

            } else {
                //通れるぐらいに破壊
                clearObstacles();
            }
        }

        //ターゲットが上空にいる場合、
        //「X-Z平面距離が半径10m(100 = 10^2)以内、
        //かつ、相対Y値が2.5より上方」
        //になった際に高ジャンプする
        if (deltaY > 2.5D && horizontalDistanceSqr < 100.0D) {
            // This block can run in the same tick as the one above. After a jump the counter is
            // reset, so a second doHighJump in that tick only decrements it.
            checkObstaclesTo(pWantedPos);

            //一番近いブロック＋周囲を除去しておく
            clearObstaclesHorizontal3x3();

            // Example: deltaY 4 at a horizontal distance of 6 gives 36 < 100, and the jump adds
            // 0.6 × √4 = 1.2 upward velocity.
            doHighJump(deltaY);
        }

        //ターゲットが下にいる場合、
        //「X-Z平面距離が半径5m以内、
        //かつ、相対Y値が1より下方」
        //になった際に障害物を除去する
        if (deltaY < -1 && horizontalDistanceSqr < 25.0D) {
            // Example: a target 3 blocks below and 4 blocks away horizontally gives 16 < 25, so
            // the blocks hit by the low rays and their neighbours are cleared.
            checkObstaclesTo(pWantedPos);

            clearObstaclesHorizontal3x3();
        }

    }

    /**
     * 対象とのX-Z平面での距離の2乗
     * @param pEntity 比較する相手
     * @return 対象とのX-Z平面の距離の2乗
     */
    public double horizontalDistanceToSqr(Entity pEntity) {
        // Example: dx 3 and dz 4 give 25. The square root is skipped, so callers compare against
        // squared radii.
        double dx = this.getX() - pEntity.getX();
        double dz = this.getZ() - pEntity.getZ();
        return dx * dx + dz * dz;
    }
    /**
     * 対象とのX-Z平面での距離の2乗
     * @param pos 比較する相手の位置
     * @return 対象とのX-Z平面の距離の2乗
     */
    public double horizontalDistanceToSqr(Vec3 pos) {
        double dx = this.getX() - pos.x();
        double dz = this.getZ() - pos.z();
        return dx * dx + dz * dz;
    }

    /**
     * 追跡するターゲットを選択する（周囲で最も近い対象を探す）
     */
    private void selectTarget() {
        // AABB.ofSize uses the range as the full box width, so a follow range of 32 searches only
        // 16 blocks each way along each axis.
        double followRange = this.getAttributeValue(Attributes.FOLLOW_RANGE);
        Entity entity = null;
        double nearestDistance = Double.MAX_VALUE;

        // This game rule chooses between any living entity and players only.
        if (world.getGameRules().getBoolean(ModGameRules.RULE_DO_NEXTBOT_TARGET_ANY_LIVING_ENTITY)) {
            //生物のリストから選択
            List<LivingEntity> livingEntities = world.getEntitiesOfClass(LivingEntity.class,
                    AABB.ofSize(this.position(), followRange, followRange, followRange));
            for (LivingEntity livingEntity : livingEntities) {
                //対象がプレイヤーであればさらに分岐
                if (livingEntity instanceof Player player) {
                    //クリエ／スペクテーターの場合スルー
                    if (player.isCreative() || player.isSpectator()) {
                        continue;
                    }
                }
                //Nextbot同士はスルー
                if (livingEntity instanceof AbstractNextbotEntity) {
                    continue;
                }

                //対象との距離を求める
                double distance = this.distanceTo(livingEntity);
                // A strict comparison keeps the first-listed entity on an exact distance tie. The
                // distance is 3D, not horizontal.
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    entity = livingEntity;
                }
            }

        } else {
            //プレイヤーのみを選択する
            List<Player> players = world.getEntitiesOfClass(Player.class,
                    AABB.ofSize(this.position(), followRange, followRange, followRange));
            for (Player player : players) {
                //クリエ／スペクテーターの場合スルー
                if (player.isCreative() || player.isSpectator()) {
                    continue;
                }

                //対象との距離を求める
                double distance = this.distanceTo(player);
                // When no player qualifies, entity stays null, and the target is cleared.
                if (distance < nearestDistance) {
                    nearestDistance = distance;
                    entity = player;
                }
            }

        }

        //setTarget(LivingEntity pLivingEntity)は、LivingEntityかnullを指定する。
        this.setTarget((LivingEntity) entity);

    }

    /**
     * hasDestructibleBlock is true only for a hit block this entity may destroy within
     * DESTROY_DISTANCE_SQR, and only then are blockPos and blockState non-null. isPassable is true
     * on every miss and when the hit block has no collision shape.
     */
    private record RaycastResult(boolean hasDestructibleBlock, boolean isPassable, BlockPos blockPos, BlockState blockState) {
    }

    /**
     * 指定した位置まで足元＋脛くらいの高さにレイを飛ばして障害物を探索する
     */
    private void checkObstaclesTo(Vec3 pWantedPosition) {

        // Clearing first keeps exactly two entries: index 0 for the lower ray and index 1 for the
        // upper ray.
        cachedRaycastResults.clear();
        for (int i = 0; i <= 1; i++) {
            // Rays start 0.25 and 1.25 blocks above the feet and run all the way to the wanted
            // position, including its height.
            Vec3 raycastStart = this.position().add(0, i + 0.25D, 0);

            // Raycast Start
            BlockHitResult hitResult = RaycastHelper.raycastBlock(world, raycastStart, pWantedPosition, this);

            // RaycastResultを変数に格納し、判定
            RaycastResult raycastResult = analyzeHitResult(hitResult, this);

            cachedRaycastResults.add(raycastResult);
        }
    }

    /**
     * 前方にレイを飛ばして障害物をカウント<br>
     * i=0：脚あたり　（低段差を飛び越えるタイプのステップ型）<br>
     * i=1：頭あたり　（高段差を一気に飛び越えるタイプの高ジャンプ型）<br>
     * のいずれか
     * @return	ブロックが脚あたりまでしか存在しない ~ 1<br>
     * 			ブロックが頭あたりまで存在している ~ 2
     */
    private int checkObstaclesInFront(Vec3 pWantedPosition) {
        // Replaces whatever an earlier checkObstaclesTo left in the cache.
        cachedRaycastResults.clear();
        int shouldJump = 0;
        for (int i = 0; i <= 1; i++) {
            Vec3 raycastStart = this.getEyePosition().add(0, i, 0);
            // The ray ends at the wanted X-Z but stays at its own starting height, so it is level
            // and blocks only in front are tested.
            Vec3 raycastEnd = new Vec3(pWantedPosition.x(), this.getEyeY(), pWantedPosition.z()).add(0, i, 0);

            // Raycast from Nextbot's eye position
            BlockHitResult hitResult = RaycastHelper.raycastBlock(world, raycastStart, raycastEnd, this);

            // RaycastResultを変数に格納し、判定
            RaycastResult raycastResult = analyzeHitResult(hitResult, this);
            cachedRaycastResults.add(raycastResult);

            // Example: a lower ray hit alone gives 1. An upper ray hit gives 2 whether or not the
            // lower ray hit, and two hits also give 2.
            if (raycastResult.hasDestructibleBlock() && !raycastResult.isPassable()) {
                shouldJump++;
                if (i == 1) {
                    shouldJump = 2;
                }
            }
        }
        return shouldJump;
    }

    /**
     * ヒットしたブロックから上方を探索して、
     * ジャンプすべき高度を返す
     */
    private double evaluateJumpHeight() {
        // 0 doubles as "nothing found", which handleJumpAndClearObstacles treats as a reason to
        // clear instead of jump.
        double jumpHeight = 0;
        if (cachedRaycastResults.isEmpty()) {
            return jumpHeight;
        }

        //最初のレイの結果を用いる
        RaycastResult raycastResult = cachedRaycastResults.get(0);
        // Only the lower ray is used. A miss there leaves a null position and returns 0, even if
        // the upper ray hit.
        BlockPos hitBlockPos = raycastResult.blockPos();
        if (hitBlockPos == null) {
            return jumpHeight;
        }

        //上方に最大400ブロック分探索し、障害物の上端が見つからなければ0を返す
        for (int i = 0; i <= 400; i++) {
            //ヒットしたブロックから上へずらした位置
            BlockPos checkedBlockPos = hitBlockPos.offset(0, i, 0);
            // The scan starts at the hit block itself and checks up to 401 positions. Example:
            // solid at y 64 and 65 with air at 66, for an entity at y 64.0, gives 2.
            BlockState checkedBlockState = world.getBlockState(checkedBlockPos);

            //障害物の上に空きがあるかどうか
            if(checkedBlockState.isAir()) {
                //最初の空きブロックの高さが障害物の上端
                jumpHeight = checkedBlockPos.getY() - this.getY();
                break;
            }
        }

        return jumpHeight;
    }

    /**
     * 発見した前方の破壊可能なブロックそれぞれをクリア
     */
    private void clearObstacles() {
        // Game rule off means nothing is broken, and nothing is added to the restore list.
        if (!world.getGameRules().getBoolean(ModGameRules.RULE_DO_NEXTBOT_BREAK_BLOCKS)) {
            return;
        }

        for(RaycastResult result : cachedRaycastResults) {
            BlockPos hitBlockPos = result.blockPos();
            BlockState hitBlockState = result.blockState();

            if (!result.hasDestructibleBlock() || hitBlockPos == null || hitBlockState == null) {
                continue;
            }
            // This tests the state captured during the raycast, not the block's current state.
            if(hitBlockState.isAir()) {
                //既に壊れたものなら無視
                continue;
            }
            if (hitBlockState.getBlock() instanceof EntityBlock) {
                //上記ブロックはBED,FURNACEなどEntityを持っているからNG
                continue;
            }

            Pair<BlockPos, BlockState> blockInfo = new Pair<>(hitBlockPos, result.blockState());
            // Recorded before removal so restoring can put back the exact earlier state.
            destroyedBlockInfo.add(blockInfo);

            // Flag 3 updates both neighbours and clients. Restoring uses UPDATE_CLIENTS only.
            world.setBlock(hitBlockPos, Blocks.AIR.defaultBlockState(), 3);

            // 破壊音を鳴らす
            world.playSound(this, hitBlockPos, hitBlockState.getSoundType().getBreakSound(), SoundSource.HOSTILE, 1.0F, 1.0F);
        }
    }
    /**
     * 発見した前方の破壊可能なブロックそれぞれに対し3x3分の範囲でクリア
     */
    private void clearObstaclesHorizontal3x3() {
        if (!world.getGameRules().getBoolean(ModGameRules.RULE_DO_NEXTBOT_BREAK_BLOCKS)) {
            return;
        }

        // Walks both cached hits, so two hits can clear up to 18 positions in one call.
        for(RaycastResult result : cachedRaycastResults) {
            BlockPos hitBlockPos = result.blockPos();
            BlockState hitBlockState = result.blockState();

            if(!result.hasDestructibleBlock() || hitBlockPos == null || hitBlockState == null) {
                //破壊可能なブロックがなければスキップ
                continue;
            }

            if (hitBlockState.getBlock() instanceof EntityBlock) {
                //上記ブロックはBED,FURNACEなどEntityを持っているからNG
                continue;
            }

            //XZ平面の3マス四方を範囲とする
            for(int x = -1; x <= 1; x++) {
                for(int z = -1; z <= 1; z++) {
                    // The centre offset (0, 0) is the hit block itself, so it is cleared here too,
                    // on the same Y level only.
                    BlockPos destroyedBlockPos = hitBlockPos.offset(x, 0, z);
                    BlockState destroyedBlockState = world.getBlockState(destroyedBlockPos);

                    // Unlike clearObstacles, this reads the world's current state, so blocks
                    // already removed by the other ray's 3×3 are skipped.
                    if(destroyedBlockState.isAir()) {
                        //既に壊れたものなら無視
                        continue;
                    }
                    // Neighbours get the same checks as the hit block: no block entities, nothing unbreakable.
                    if (destroyedBlockState.getBlock() instanceof EntityBlock
                            || !destroyedBlockState.canEntityDestroy(world, destroyedBlockPos, this)) {
                        continue;
                    }

                    Pair<BlockPos, BlockState> blockInfo = new Pair<>(destroyedBlockPos, destroyedBlockState);
                    destroyedBlockInfo.add(blockInfo);

                    world.setBlock(destroyedBlockPos, Blocks.AIR.defaultBlockState(), 3);

                    // 破壊音を鳴らす
                    world.playSound(this, hitBlockPos,
                            hitBlockState.getSoundType().getBreakSound(), SoundSource.HOSTILE, 1.0F, 1.0F);
                }
            }
        }
    }
    
    /**
     * BlockHitResultを分析して、
     * 破壊可能なブロックでDESTROY_DISTANCE_SQR以下の距離にあるものとする<br>
     * @param hitResult		レイトレーシングの結果
     * @param entity		レイトレーシングを行うエンティティ
     */
    private RaycastResult analyzeHitResult(BlockHitResult hitResult, Entity entity) {
        //ブロックに当たったか
        if(hitResult.getType() != HitResult.Type.BLOCK) {
            // A miss is reported as "nothing to break, passable".
            return new RaycastResult(false, true, null, null);
        }

        BlockPos hitBlockPos = hitResult.getBlockPos();
        BlockState hitBlockState = world.getBlockState(hitBlockPos);
        Vec3 hitLocation = hitResult.getLocation();

        //エンティティが破壊できるブロックか
        if (!hitBlockState.canEntityDestroy(world, hitBlockPos, entity)) {
            // Blocks this entity may not destroy look the same as a miss to callers.
            return new RaycastResult(false, true, null, null);
        }

        // 対象の位置がDESTROY_DISTANCE_SQR以内かどうか
        if (hitLocation.distanceToSqr(entity.position()) > DESTROY_DISTANCE_SQR) {
            // The hit point is measured against the feet. Example: a hit 4 blocks away gives 16 >
            // 9 and is ignored.
            return new RaycastResult(false, true, null, null);
        }

        // A breakable block with no collision shape still counts as destructible but passable, so
        // checkObstaclesInFront does not count it as an obstacle.
        return new RaycastResult(true, hitBlockState.getCollisionShape(world, hitBlockPos).isEmpty(), hitBlockPos, hitBlockState);
    }

    /**
     * 破壊したブロックをすべて戻す
     */
    public void restoreAllDestroyedBlocks() {
        if (destroyedBlockInfo.isEmpty()) {
            return;
        }

        // The iterator's remove empties the list as it goes, so each block is restored once.
        Iterator<Pair<BlockPos, BlockState>> iterator = destroyedBlockInfo.iterator();
        while (iterator.hasNext()) {
            //Blockの読み取り
            Pair<BlockPos, BlockState> blockInfo = iterator.next();
            BlockPos blockPos = blockInfo.getA();
            BlockState blockState = blockInfo.getB();

            //Block設置
            world.setBlock(blockPos, blockState, Block.UPDATE_CLIENTS);

            // Remove the block from the list after restoring
            iterator.remove();
        }
    }

    /**
     * 自身から一定距離以上離れた破壊ブロックだけを復元し、
     * リストから削除する
     */
    private void restoreDestroyedBlocks() {
        if (destroyedBlockInfo.isEmpty()) {
            return;
        }

        //破壊されたブロックを探索
        Iterator<Pair<BlockPos, BlockState>> iterator = destroyedBlockInfo.iterator();
        while (iterator.hasNext()) {
            Pair<BlockPos, BlockState> blockInfo = iterator.next();
            BlockPos blockPos = blockInfo.getA();

            // Measured to the block's centre. Example: a centre 2.5 blocks away gives 6.25 < 9, so
            // the block stays broken and stays in the list. It is placed back over whatever
            // occupies that spot once it is farther away.
            if(blockPos.distToCenterSqr(this.position()) < DESTROY_DISTANCE_SQR) {
                //破壊点が自身から一定以上離れるまでは復元しない（/覚えているだけ）
                continue;
            }

            //Blockの読み取り
            BlockState blockState = blockInfo.getB();

            //Block設置
            world.setBlock(blockPos, blockState, Block.UPDATE_CLIENTS);

            // Remove the block from the list after restoring
            iterator.remove();
        }
    }

    /**
     * 水・溶岩・粉雪の中では直接、それ以外ではXZ平面上でtargetPosへ移動する<br>
     * @param pWantedPosition	移動先
     * @param pSpeedScale		速度のスケーリング（距離に応じて加算され、MAX_SPEED_SCALEで制限）
     */
    public void cleverMoveTo(Vec3 pWantedPosition, double pSpeedScale) {
        // Example: a base scale of 0.1 at 20 blocks gives 0.1 + 0.2 = 0.3, which the move methods
        // then cap at MAX_SPEED_SCALE, 0.2.
        double toTargetDistance = this.position().distanceTo(pWantedPosition);
        setWantedPosition(pWantedPosition);

        // In water, lava or powder snow, the move can go straight up or down as well.
        if (this.isInWater() || this.isInLava() || this.isInPowderSnow) {
            moveDirectlyTo(pWantedPosition, pSpeedScale + toTargetDistance * 0.01D);
        } else {
            moveHorizontallyTo(pWantedPosition, pSpeedScale + toTargetDistance * 0.01D);
        }
    }


    /**
     * XZ平面上で目的位置に移動しようとする（速度ベクトルを更新する）
     * @param pWantedPosition	目標座標
     * @param pSpeedScale	MOVEMENT_SPEED属性に対する掛け係数（付近に近づいたら、速度を求めた際に遅くなるようにする）
     */
    public void moveHorizontallyTo(Vec3 pWantedPosition, double pSpeedScale) {
        // Only the upper bound is capped, so a small or zero scale gives a slow or zero speed.
        pSpeedScale = Math.min(pSpeedScale, MAX_SPEED_SCALE);
        double movementSpeed = getAttributeValue(Attributes.MOVEMENT_SPEED) * pSpeedScale;

        //YをあきらめたVec3
        Vec3 horizontalWantedPos = new Vec3(pWantedPosition.x(), 0, pWantedPosition.z());
        // Vec3.normalize returns zero for a near-zero vector, so standing at the target's X-Z
        // gives no horizontal movement.
        Vec3 movingDirection = horizontalWantedPos.subtract(this.getX(), 0, this.getZ()).normalize();

        //速度変化*方向ベクトル
        Vec3 nextbotDeltaMovement = new Vec3(movementSpeed * movingDirection.x, this.getDeltaMovement().y, movementSpeed * movingDirection.z);
        // The current vertical velocity is kept, so gravity and jumps are not overridden.
        this.setDeltaMovement(nextbotDeltaMovement);
    }

    /**
     * XYZ空間上で直接目的位置に移動しようとする（速度ベクトルを更新する）<br>
     * 挙動補足：飛んできます
     * @param pWantedPosition	目標座標
     * @param pSpeedScale	MOVEMENT_SPEED属性に対する掛け係数（付近に近づいたら、速度を求めた際に遅くなるようにする）
     */
    public void moveDirectlyTo(Vec3 pWantedPosition, double pSpeedScale) {
        pSpeedScale = Math.min(pSpeedScale, MAX_SPEED_SCALE);
        double movementSpeed = getAttributeValue(Attributes.MOVEMENT_SPEED) * pSpeedScale;

        // Unlike moveHorizontallyTo, this replaces the vertical velocity too.
        Vec3 movingDirection = pWantedPosition.subtract(this.position()).normalize();

        //速度変化*方向ベクトル
        Vec3 nextbotDeltaMovement = movingDirection.scale(movementSpeed);
        this.setDeltaMovement(nextbotDeltaMovement);
    }

    @Override
    public boolean doHurtTarget(@NotNull Entity pTarget) {
        // Extra knockback and sound apply only to players, and only after the base attack
        // succeeds.
        if (super.doHurtTarget(pTarget)) {
            if(pTarget instanceof Player) {
                Player player = (Player)pTarget;

                // Passing attacker minus target as the direction makes knockback push the player
                // away from this entity.
                player.knockback(this.getAttributeValue(Attributes.ATTACK_KNOCKBACK),
                        this.getX() - pTarget.getX(), this.getZ() - pTarget.getZ());
                this.playSound(SoundEvents.PLAYER_ATTACK_STRONG);
            }
            return true;
        }
        return false;
    }

    /**
     * Shared by both high-jump paths and counted per call, not per tick.
     */
    private int highJumpTickCount = 20;
    /**
     * 上方向へ高ジャンプ<br>
     * @param pDeltaY	相対高さ
     */
    private void doHighJump(double pDeltaY) {
        //クールダウン（20ティック）
        if(--highJumpTickCount > 0) {
            return;
        }

        //高さが0以下の場合は無視
        if(pDeltaY <= 0) {
            return;
        }

        // Example: a height of 4 adds 0.6 × 2 = 1.2 upward velocity. The counter is reset only
        // after a real jump, so an early return for a non-positive height leaves the next positive
        // call free to jump at once.
        final double jumpVelocityScale = 0.6D;
        addDeltaMovement(new Vec3(0.0D, jumpVelocityScale * Math.sqrt(pDeltaY), 0.0D));
        highJumpTickCount = 20;
    }

    /**
     * 落下時の処理<br>
     * ダメージ処理を消すことで、高所からの落下に耐えるようにする
     * @param pFallDistance	落下距離
     */
    @Override
    public boolean causeFallDamage(float pFallDistance, float pMultiplier,
                                   @ParametersAreNonnullByDefault DamageSource pSource) {
        // Fall damage is never taken, whatever the height.
        return false;
    }

    /**
     * 乗り物に乗らない
     * @param pVehicle　乗り物
     */
    @Override
    protected boolean canRide(@NotNull Entity pVehicle) {
        return false;
    }

    /**
     * ロードや召喚の際に、デスポーンする対象から外す<br>
     * @return	常にtrue
     */
    public boolean isPersistenceRequired() {
        return true;
    }

    /**
     * Always false, so gravity applies even if the no-gravity flag is set.
     */
    public boolean isNoGravity() {
        return false;
    }

    public boolean fireImmune() {
        return true;
    }

    /**
     * ブロック内部にいても埋まっている扱いにしない（窒息しない）
     */
    public boolean isInWall() {
        return false;
    }

    /**
     * ターゲット追従時の行動変化を設定する
     */
    public void setBehaviorMode(BehaviorMode pBehaviorMode) {
        // Only the field changes. Goals are removed by handleBackstabLogic, which re-adds them
        // only when it switches the mode to SCARE.
        this.behaviorMode = pBehaviorMode;
    }

    /**
     * ターゲットのポジション変数を更新する
     * @param pWantedPosition ターゲットの位置
     */
    public void setWantedPosition(Vec3 pWantedPosition) {
        // Read each tick by updateCustomBehavior for looking, jumping and clearing.
        this.wantedPosition = pWantedPosition;
    }

    public void playChaseSound() {
        SoundEvent chaseSound = this.getChaseSound();
        // A subclass with no chase sound returns null, and nothing plays.
        if(chaseSound == null) {
            return;
        }
        this.playSound(chaseSound);
    }

    /**
     * リソースIDを設定する
     */
    protected abstract void setResourceId(String resourceId);

    /**
     * このエンティティが対応するID文字列を返す
     * @return Nextbotの種類を示すID文字列
     */
    public abstract String getResourceId();

    //追跡時サウンド（なしの場合あり）
    protected abstract SoundEvent getChaseSound();

    //追跡時サウンドの長さ
    public abstract int getChaseSoundDuration();

}
