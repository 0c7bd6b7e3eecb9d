package jp.brarorex.android.naritra;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * 近接センサーの値をリスナーに渡し、近い/遠いを知らせる。
 * onResume() で登録し、setOnProximityListener(null) で通知をやめて登録を外す。
 */
public class ProximityManager implements SensorEventListener {
	public interface OnProximityListener {
		void onFar(float distance);
		void onNear(float distance);
		void onSensorChanged(SensorEvent event);
	}

	private SensorManager m_SensorManager;
	private Sensor m_Sensor;
	private OnProximityListener m_Listener;

	public ProximityManager(Context context) {
		m_SensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		m_Sensor = m_SensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
	}

	public void onResume() {
		if (m_Sensor != null) {
			m_SensorManager.registerListener(this, m_Sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void setOnProximityListener(OnProximityListener listener) {
		m_Listener = listener;
		if (listener == null) {
			m_SensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (m_Listener == null) {
			return;
		}
		m_Listener.onSensorChanged(event);
		// 最大距離より小さければ「近い」
		float distance = event.values[0];
		if (distance < m_Sensor.getMaximumRange()) {
			m_Listener.onNear(distance);
		} else {
			m_Listener.onFar(distance);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
