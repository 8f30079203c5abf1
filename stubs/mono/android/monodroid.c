/*
 * Stands in for the Mono runtime's binding of the Java peers' native methods, which only native
 * code can do: Runtime.bind registers a trampoline chosen by the method's signature shape, and the
 * trampoline hands the peer and its boxed arguments back to mono.android.Runtime.call.
 */
#include <jni.h>
#include <string.h>

static jclass runtime, object, integer, boolean;
static jmethodID call, callPrimitive, integerOf, booleanOf;

static jobject I (JNIEnv *e, jint v) { return (*e)->CallStaticObjectMethod (e, integer, integerOf, v); }
static jobject Z (JNIEnv *e, jboolean v) { return (*e)->CallStaticObjectMethod (e, boolean, booleanOf, v); }

static jobjectArray args (JNIEnv *e, int n, jobject *v)
{
	jobjectArray a = (*e)->NewObjectArray (e, n, object, NULL);
	for (int i = 0; i < n; i++)
		(*e)->SetObjectArrayElement (e, a, i, v [i]);
	return a;
}

#define CALL(n, ...) (*e)->CallStaticObjectMethod (e, runtime, call, p, args (e, n, (jobject []) { __VA_ARGS__ }))
#define CALL_PRIMITIVE(n, ...) (*e)->CallStaticLongMethod (e, runtime, callPrimitive, p, args (e, n, (jobject []) { __VA_ARGS__ }))

static void V_L (JNIEnv *e, jobject p, jobject a) { CALL (1, a); }
static void V_ (JNIEnv *e, jobject p) { CALL (0, NULL); }
static jobject L_IZLL (JNIEnv *e, jobject p, jint a, jboolean b, jobject c, jobject d) { return CALL (4, I (e, a), Z (e, b), c, d); }
static jobject L_IIZLL (JNIEnv *e, jobject p, jint a, jint b, jboolean c, jobject d, jobject f) { return CALL (5, I (e, a), I (e, b), Z (e, c), d, f); }
static jobject L_II (JNIEnv *e, jobject p, jint a, jint b) { return CALL (2, I (e, a), I (e, b)); }
static jobject L_I (JNIEnv *e, jobject p, jint a) { return CALL (1, I (e, a)); }
static jint I_I (JNIEnv *e, jobject p, jint a) { return CALL_PRIMITIVE (1, I (e, a)); }
static jint I_ (JNIEnv *e, jobject p) { return CALL_PRIMITIVE (0, NULL); }
static jlong J_II (JNIEnv *e, jobject p, jint a, jint b) { return CALL_PRIMITIVE (2, I (e, a), I (e, b)); }
static jlong J_I (JNIEnv *e, jobject p, jint a) { return CALL_PRIMITIVE (1, I (e, a)); }
static jboolean Z_II (JNIEnv *e, jobject p, jint a, jint b) { return CALL_PRIMITIVE (2, I (e, a), I (e, b)); }
static jboolean Z_ (JNIEnv *e, jobject p) { return CALL_PRIMITIVE (0, NULL); }

static const struct { const char *shape; void *trampoline; } shapes [] = {
	{ "(L)V", V_L }, { "()V", V_ }, { "(IZLL)L", L_IZLL }, { "(IIZLL)L", L_IIZLL }, { "(II)L", L_II },
	{ "(I)L", L_I }, { "(I)I", I_I }, { "()I", I_ }, { "(II)J", J_II }, { "(I)J", J_I }, { "(II)Z", Z_II }, { "()Z", Z_ },
};

static jclass global (JNIEnv *e, const char *name) { return (*e)->NewGlobalRef (e, (*e)->FindClass (e, name)); }

JNIEXPORT jboolean JNICALL Java_mono_android_Runtime_bind (JNIEnv *e, jclass r, jclass peer, jstring name, jstring signature, jstring shape)
{
	if (!runtime) {
		runtime = (*e)->NewGlobalRef (e, r);
		object = global (e, "java/lang/Object");
		integer = global (e, "java/lang/Integer");
		boolean = global (e, "java/lang/Boolean");
		call = (*e)->GetStaticMethodID (e, r, "call", "(Ljava/lang/Object;[Ljava/lang/Object;)Ljava/lang/Object;");
		callPrimitive = (*e)->GetStaticMethodID (e, r, "callPrimitive", "(Ljava/lang/Object;[Ljava/lang/Object;)J");
		integerOf = (*e)->GetStaticMethodID (e, integer, "valueOf", "(I)Ljava/lang/Integer;");
		booleanOf = (*e)->GetStaticMethodID (e, boolean, "valueOf", "(Z)Ljava/lang/Boolean;");
	}
	const char *s = (*e)->GetStringUTFChars (e, shape, NULL);
	JNINativeMethod m = { (char *) (*e)->GetStringUTFChars (e, name, NULL), (char *) (*e)->GetStringUTFChars (e, signature, NULL), NULL };
	for (size_t i = 0; i < sizeof shapes / sizeof shapes [0]; i++)
		if (!strcmp (shapes [i].shape, s))
			m.fnPtr = shapes [i].trampoline;
	jboolean bound = m.fnPtr && (*e)->RegisterNatives (e, peer, &m, 1) == 0;
	(*e)->ReleaseStringUTFChars (e, shape, s);
	(*e)->ReleaseStringUTFChars (e, name, m.name);
	(*e)->ReleaseStringUTFChars (e, signature, m.signature);
	return bound;
}
