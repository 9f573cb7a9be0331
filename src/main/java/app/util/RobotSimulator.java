/*
 * Simulates a chance-based opponent: when its TimeUtil timer finishes, it reports success to the
 * result listener with the given probability.
 */
package app.util;

import com.example.pklibrary.utils.TimeUtil;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RobotSimulator {
	public final float probability;
	@NotNull
	public final RobotResultListener resultListener;
	public int attempts;
	@Nullable
	public TimeUtil timer;
	@NotNull
	public TimeUtil.TickListener timerListener;
	
	// 概率机器人结果回调接口
	public interface RobotResultListener {
		void onResult(boolean success);
	}
	
	public RobotSimulator(float probability, @NotNull RobotResultListener listener) {
		this.probability = probability;
		resultListener = listener;
		attempts = 10;
		timerListener = new TimeUtil.TickListener() {
			@Override
			public void onFinish() {
				// Math.random() lies in [0,1), so probability 0.7 succeeds about 70% of the time,
				// 0 never succeeds and 1 or more always does.
				resultListener.onResult(probability > Math.random());
			}
			
			@Override
			public void onTick(int time) {
			
			}
			
			@Override
			public void stop() {
			
			}
		};
		timer = new TimeUtil();
		// The constructor only attaches the listener and does not start the timer.
		timer.setListener(timerListener);
	}
}
