/*
 * Stand-in for the game's native library (libcocos2dcpp), which is not here: the three natives
 * that the Java helpers declare. The tracking ids are the game's settings; the share callback
 * logs through android.util.Log so that a run can see it.
 */
#include <jni.h>

#define GOOGLE_ANALYTICS_ID "UA-00000000-1"
#define METAPS_ID "metaps-game-id"

JNIEXPORT jstring JNICALL
Java_jp_fenlelin_cocos2dx_analytics_AnalyticsHelper_getGoogleAnalyticsId(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, GOOGLE_ANALYTICS_ID);
}

JNIEXPORT jstring JNICALL
Java_jp_fenlelin_cocos2dx_analytics_AnalyticsHelper_getMetapsId(JNIEnv *env, jclass cls)
{
	return (*env)->NewStringUTF(env, METAPS_ID);
}

JNIEXPORT void JNICALL
Java_jp_fenlelin_cocos2dx_share_ShareHelper_onClickShareApp(JNIEnv *env, jclass cls)
{
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "Game"),
			(*env)->NewStringUTF(env, "onClickShareApp"));
}
