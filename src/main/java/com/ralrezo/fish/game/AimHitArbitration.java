/*
 * Referees a chase between the player's role fish and a killer fish, once per engine frame. Each
 * arbitrate call locks the engine and looks the role, killer and timer up again from their layers
 * by id. It then runs the dialogue step before the chase step. The two fish take turns speaking
 * until the dialogue index reaches its end, which starts the timer and the game. From then on the
 * killer waits a delay, aims at where the role is, dashes there and rests again; touching the role
 * posts a message to the game handler, and EndGame freezes the round through over.
 */
package com.ralrezo.fish.game;

import android.graphics.Point;
import android.graphics.Rect;
import android.os.Message;

import cn.elromex.common.TimeLength;
import cn.elromex.gamEngine.Arbitration;
import cn.elromex.gamEngine.Engine;
import cn.elromex.gamEngine.common.DrawCommon;
import cn.elromex.gamEngine.obj.Obj_Model;

import com.ralrezo.fish.game.assist.AttackRandomValue;
import com.ralrezo.fish.game.obj.Killer_Fish_Obj;
import com.ralrezo.fish.game.obj.Obj_Draw_Time;
import com.ralrezo.fish.game.obj.Role_Fish_Obj;
import com.ralrezo.fish_new.SmallGame;
import com.ralrezo.fish_new.SmallGameView;
import com.ralrezo.message.Interlocution;

public class AimHitArbitration extends Arbitration {
	private static final String R_OBJ_LAYER_ID_MAIN = "@+id/game_layer_main_role";
	private static final String R_OBJ_LAYER_ID_MAIN_KILLER = "@+id/game_obj_Killer";
	private static final String R_OBJ_LAYER_ID_MAIN_ROLE = "@+id/game_obj_protagonist";
	private static final String R_OBJ_LAYER_ID_OTHER = "@+id/game_layer_other";
	private static final String R_OBJ_LAYER_ID_OTHER_TIMETXT = "@+id/game_obj_timeText";
	
	/**
	 * Looked up again on every arbitrate call, so these always hold the objects currently in the
	 * engine's layers.
	 */
	private Role_Fish_Obj role;
	private Killer_Fish_Obj killer;
	private Obj_Draw_Time time;
	private TimeLength _attackTime = new TimeLength();
	/**
	 * Seconds to wait before the next dash; 0 means no delay has been chosen yet.
	 */
	private long _attackValue = 0;
	private Rect target_rect = new Rect();
	private static AimHitArbitration aimHitArbitration;
	private Interlocution interlocution;
	private int _initValue = 3;// 第一次攻击的时间
	private boolean _initBool = false;// 是否已进行第一次攻击

	public AimHitArbitration(SmallGameView view) {
		aimHitArbitration = this;
		interlocution = new Interlocution(view.getContext());
	}

	@SuppressWarnings("deprecation")
	@Override
	public void arbitrate(Engine engine) {
		// Holds the engine's monitor for the whole frame, covering the lookups and every move made
		// below.
		synchronized (engine) {
			
			role = (Role_Fish_Obj) (engine.getObjs().get(R_OBJ_LAYER_ID_MAIN)
					.getObjs().get(R_OBJ_LAYER_ID_MAIN_ROLE));
			killer = (Killer_Fish_Obj) (engine.getObjs()
					.get(R_OBJ_LAYER_ID_MAIN)
					.getObjs().get(R_OBJ_LAYER_ID_MAIN_KILLER));
			time = (Obj_Draw_Time) (engine.getObjs()
					.get(R_OBJ_LAYER_ID_OTHER)
					.getObjs().get(R_OBJ_LAYER_ID_OTHER_TIMETXT));

			Dialogue();// 对白
			BothCalculationsPoint();// 计算攻击点

		}
	}
	/**
	 * 对白
	 */
	public boolean over = true;
	
	
	private void Dialogue(){
		// over starts true, so this branch runs only once; EndGame sets over back to true, which
		// stops the chase for good, as the role fish has started by then.
		if (over && !role.isStart_game() && interlocution.getIndex() >= Interlocution.END ) {
			over = false;
			time.startTime();
			role.setStart_game(true);
			
		}else {
			// Even dialogue indexes are spoken by the killer and odd ones by the role, and the
			// other fish's line is cleared; index 2 goes to the killer and index 3 to the role.
			int index = interlocution.getIndex();
			if (index%2 == 0) {
				killer.setSay(interlocution.getInterlocutions());
				role.setSay(null);
			}else {
				role.setSay(interlocution.getInterlocutions());
				killer.setSay(null);
			}
		}
		
		
	}

	// 获取攻击值
	private void getAttackValue() {
		// A new delay is chosen only while the killer is idle and the previous one has been used
		// up, and the timer is marked at that moment.
		if (!killer.is_hunt()) {
			if (_attackValue == 0) {
				if (!_initBool) {
					// The first dash waits the fixed _initValue of 3; later dashes wait 1 to 3
					// from AttackRandomValue.
					_attackValue = _initValue;
					_initBool = !_initBool;
				} else {
					_attackValue = AttackRandomValue.getAttackRandomValue();
				}
				_attackTime.mark();
			}
		}

	}

	/**
	 * 开始攻击
	 */
	private void BeganToAttack() {
		if (!killer.is_hunt()) {
			
			// The delay is multiplied by 1000 before it is compared with the elapsed length, so a
			// value of 3 waits until the length reaches 3000.
			if (_attackTime.getTimeLen() >= _attackValue* 1000) {
				killer.set_hunt(true);
			}
		}
	}

	/**
	 * Ends a dash by facing the killer by the sign of the last speedX and clearing hunting and
	 * targeting. Zeroing _attackValue makes the next frame pick a new delay.
	 */
	private void getAttackPoint() {
		// 移动完成
				if (speedX > 0) {
					killer.setFam("@+id/game_fam_fish_r_normal");
				}else{
					killer.setFam("@+id/game_fam_fish_l_normal");
				}
		
		killer.set_hunt(false);
		killer.set_targeting(false);
		_attackValue = 0;
	}

	private void TargetDirectionNormal() {
		TargetDirection();
		if (killer.getMove() != null) {
			// While idle, the killer turns toward the role and drifts with a vertical speed of 0.9
			// and no horizontal speed.
			killer.getMove().KillerMove(0,0.9f);
		}
		
	}
	private void TargetDirection(){

		if (role.getBounds().centerX() <= killer.getBounds().centerX()) {
			killer.setFam("@+id/act_fam_turnround_l");
		} else {
			killer.setFam("@+id/act_fam_turnround_r");
		}


	}
	
	/**
	 * Static, so the speed of the current dash is shared by all instances and kept between frames
	 * until the next TargetPosition.
	 */
	private static float speedX = 0;
	private static float speedY = 0;
	private static final float SPEED_FACTOR = 60.5F;


	@SuppressWarnings("deprecation")
	private void TargetPosition() {
		Point point_role = new Point();
		point_role.x = role.getSenseRect().centerX();
		point_role.y = role.getSenseRect().centerY();

		// The role's sense rect is copied now, so the dash aims at where the role was when it
		// began, not at where it moves later.
		target_rect.left = role.getSenseRect().left;
		target_rect.top = role.getSenseRect().top;
		target_rect.right = role.getSenseRect().right;
		target_rect.bottom = role.getSenseRect().bottom;

		Point point_killer = new Point();
		point_killer.x = killer.getSenseRect().centerX();
		point_killer.y = killer.getSenseRect().centerY();

		Point point_offset = new Point();
		point_offset.x = point_role.x - point_killer.x;
		point_offset.y = point_role.y - point_killer.y;

		float distance = (float) Distance(killer, role);

		// Scaling the offset by SPEED_FACTOR over the distance gives a step of length 60.5 that
		// points at the role: an offset of (300, 400) is 500 away, which gives speeds of 36.3 and
		// 48.4.
		speedX = SPEED_FACTOR / distance * point_offset.x;
		speedY = SPEED_FACTOR  / distance * point_offset.y;

		// Once targeting is set, later frames step toward target_rect instead of aiming again.
		killer.set_targeting(true);
	}

	private void MoveTargetPosition() {
		killer.getMove().KillerMove(speedX, speedY);
		if (speedX > 0) {
			killer.setFam("@+id/game_fam_fish_r_speedUp");
		}else{
			killer.setFam("@+id/game_fam_fish_l_speedUp");
		}
	}

	/**
	 * 捕获
	 */
	private void Capture() {
		// On contact, a message with what set to 1 goes to the game handler, and EndGame stops the
		// round.
		if (Killer_Fish_Obj.isHit(role.getRect(), killer.getRect())) {
			Message message = new Message();message.what = 1;
			SmallGame.getInstaion().getHandler().sendMessage(message);
			EndGame();

		}
		
	}

	/**
	 * 攻击完成点计算
	 */
	private void BothCalculationsPoint() {
		if (!over) {
			getAttackValue();
			BeganToAttack();

			// The first hunting frame aims and turns. Later frames step toward target_rect until
			// ReachTheTarget reports arrival, and capture is checked after each step.
			if (killer.is_hunt()) {
				if (!killer.is_targeting()) {
					TargetPosition();
					TargetDirection();
				} else {
					if (killer.getMove() != null) {
						if (!killer.getMove().ReachTheTarget(target_rect)) {
							MoveTargetPosition();
						} else {
							getAttackPoint();
						}
						Capture();
					}

				}

			} else {
				TargetDirectionNormal();
			}
		}
		
	}

	/**
	 * Measures between the centres of the two sense rects, the same points TargetPosition uses for
	 * its offset.
	 */
	public double Distance(Obj_Model aim01, Obj_Model aim02) {
		return DrawCommon.distance(
				aim01.getSenseRect().centerX(),
				aim01.getSenseRect().centerY(),
				aim02.getSenseRect().centerX(),
				aim02.getSenseRect().centerY());
	}

	/**
	 * Returns the most recently constructed instance, or null before any has been built.
	 */
	public static AimHitArbitration getInitand() {

		return aimHitArbitration;
	}

	public void EndGame(){
		// Clearing the killer's move and the role's control stops both fish from moving.
		killer.setMove(null);
		role.setControl(null);
		time.stopTime();
		over = true;
	
	}

}
