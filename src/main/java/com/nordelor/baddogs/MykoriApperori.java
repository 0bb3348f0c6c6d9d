/*
 * At process start this application class activates the Yandex AppMetrica SDK with a config built
 * from a key string, then turns on automatic tracking of activities.
 */
package com.nordelor.baddogs;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

public class MykoriApperori extends Application {

	@Override
	public void onCreate() {
		super.onCreate();

		YandexMetricaConfig config = YandexMetricaConfig.newConfigBuilder(
				"YOUR_YANDEX_METRICA_API_KEY").build();

		YandexMetrica.activate(getApplicationContext(), config);

		// Automatic tracking of user activity.
		YandexMetrica.enableActivityAutoTracking(this);
	}
}
