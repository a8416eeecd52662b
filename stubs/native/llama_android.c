/*
 * Stands in for the native llama inference library ("llama_android") behind
 * com.ixvenix.psyclock.phone.llama.LlamaEngine: it implements exactly the native methods that class
 * declares. No language model runs here; a model is a small text file and a completion is computed
 * from the prompt.
 *
 * Model file: a text header, then anything (it stands in for the weights and is not read):
 *     llama-standin-model            first line, exactly
 *     architecture=llama             key=value lines, up to the first blank line or the end
 *     context_length=8192            optional: the largest context the model takes
 * A file that cannot be opened and read, or does not start with that line, is not a model.
 *
 * nativeRuntimeInit(path)     initializes the runtime; engines can be made only after it. The CPU
 *                             backend is built in, so path (the folder of further backends) is unused.
 * nativeInspectModelArchitecture(path)  the raw value of "architecture" (untrimmed), or null when the
 *                             file is no model or has no such key.
 * nativeSupportsArchitecture(name)  true for llama, mistral, qwen2, qwen3, gemma, gemma2, gemma3, phi3.
 * nativeInit(...)             a handle, or 0 when refused: not a model; architecture missing or not
 *                             supported; runtime not initialized; context size below 1 or above the
 *                             model's context_length; thread count below 1 or above the online CPUs;
 *                             a cache type other than f32, f16, q8_0, q4_0; a quantized V cache
 *                             without flash attention (as in llama). KQV offload is accepted (no GPU).
 * nativeComplete(...)         the request is the prompt's last sentence; the sources are the earlier
 *                             sentences of the chat (earlier prompts since the last reset) and of this
 *                             prompt. The answer is the sources that share a word of 4 or more
 *                             characters with the request (case-folded), in order, each once; if none
 *                             does, all sources. It is cut to maxTokens words. Sampling settings do not
 *                             change it (greedy). The prompt then joins the chat; when chat and prompt
 *                             together exceed the context size in words, the earlier chat is dropped.
 *                             A prompt naming a bracketed end marker ("[END_" up to "]", the last one)
 *                             gets that marker after the answer, as a model told to end with it does.
 * nativeChatReset(handle)     forgets the chat.  nativeFree(handle)  releases the engine.
 * Sentences end at '.', '!' or '?' before white space or the end, and at line ends; words are parted
 * by white space for counting, and are runs of letters and digits for matching.
 * When the Java system property llama.standin.prompt_log names a file, each prompt is appended to it,
 * followed by a line "----", so a run can read what the model was sent.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>

#define MAGIC "llama-standin-model"
#define LINE_MAX_LEN 512

typedef struct {
    int n_ctx;
    char *chat;      /* earlier prompts, each followed by a newline */
    size_t chat_len;
} engine;

static int runtime_ready = 0;

static const char *SUPPORTED[] = {"llama", "mistral", "qwen2", "qwen3", "gemma", "gemma2", "gemma3", "phi3"};

/* Reads the header into arch (empty when absent) and *ctx_len (0 when absent); 0 if no model. */
static int read_header(const char *path, char *arch, size_t arch_size, long *ctx_len) {
    char line[LINE_MAX_LEN];
    FILE *f = fopen(path, "r");
    if (f == NULL) return 0;
    arch[0] = '\0';
    *ctx_len = 0;
    int ok = fgets(line, sizeof line, f) != NULL;
    if (ok) line[strcspn(line, "\r\n")] = '\0';
    ok = ok && strcmp(line, MAGIC) == 0;
    while (ok && fgets(line, sizeof line, f) != NULL) {
        line[strcspn(line, "\r\n")] = '\0';
        if (line[0] == '\0') break;
        char *eq = strchr(line, '=');
        if (eq == NULL) continue;
        *eq = '\0';
        if (strcmp(line, "architecture") == 0) {
            snprintf(arch, arch_size, "%s", eq + 1);
        } else if (strcmp(line, "context_length") == 0) {
            *ctx_len = strtol(eq + 1, NULL, 10);
        }
    }
    if (ferror(f)) ok = 0; /* e.g. a folder: it opens, but reading it fails */
    fclose(f);
    return ok;
}

static int supported(const char *arch) {
    for (size_t i = 0; i < sizeof SUPPORTED / sizeof SUPPORTED[0]; i++) {
        if (strcmp(arch, SUPPORTED[i]) == 0) return 1;
    }
    return 0;
}

static int known_cache_type(const char *t) {
    return strcmp(t, "f32") == 0 || strcmp(t, "f16") == 0 || strcmp(t, "q8_0") == 0 || strcmp(t, "q4_0") == 0;
}

static int is_space(char c) {
    return c == ' ' || c == '\n' || c == '\t' || c == '\r';
}

static int is_word_char(char c) {
    return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || (c & 0x80);
}

static char fold(char c) {
    return (c >= 'A' && c <= 'Z') ? (char) (c - 'A' + 'a') : c;
}

/* A span of text: start and length. */
typedef struct { const char *s; size_t n; } span;

/* Splits text into trimmed, non-empty sentences; returns how many were added to out. */
static size_t split_sentences(const char *text, size_t len, span *out, size_t cap) {
    size_t count = 0, start = 0;
    for (size_t i = 0; i <= len; i++) {
        int end = i == len || text[i] == '\n'
                || ((text[i] == '.' || text[i] == '!' || text[i] == '?') && (i + 1 == len || is_space(text[i + 1])));
        if (!end) continue;
        size_t a = start, b = (i < len && text[i] != '\n') ? i + 1 : i;
        while (a < b && is_space(text[a])) a++;
        while (b > a && is_space(text[b - 1])) b--;
        if (b > a && count < cap) out[count++] = (span) {text + a, b - a};
        start = i + 1;
    }
    return count;
}

static size_t count_words(const char *s, size_t n) {
    size_t words = 0;
    for (size_t i = 0; i < n; i++) {
        if (!is_space(s[i]) && (i == 0 || is_space(s[i - 1]))) words++;
    }
    return words;
}

/* True when span a holds the word w (length wn) as a whole word, case-folded. */
static int has_word(span a, const char *w, size_t wn) {
    for (size_t i = 0; i + wn <= a.n; i++) {
        if (i > 0 && is_word_char(a.s[i - 1])) continue;
        if (i + wn < a.n && is_word_char(a.s[i + wn])) continue;
        size_t k = 0;
        while (k < wn && fold(a.s[i + k]) == fold(w[k])) k++;
        if (k == wn) return 1;
    }
    return 0;
}

/* True when sentence shares a word of 4 or more characters with request. */
static int shares_word(span sentence, span request) {
    size_t i = 0;
    while (i < sentence.n) {
        while (i < sentence.n && !is_word_char(sentence.s[i])) i++;
        size_t start = i;
        while (i < sentence.n && is_word_char(sentence.s[i])) i++;
        if (i - start >= 4 && has_word(request, sentence.s + start, i - start)) return 1;
    }
    return 0;
}

JNIEXPORT void JNICALL Java_com_ixvenix_psyclock_phone_llama_LlamaEngine_nativeRuntimeInit(JNIEnv *env, jclass cls, jstring path) {
    runtime_ready = 1;
}

JNIEXPORT jstring JNICALL Java_com_ixvenix_psyclock_phone_llama_LlamaEngine_nativeInspectModelArchitecture(JNIEnv *env, jobject self, jstring path) {
    char arch[LINE_MAX_LEN];
    long ctx_len;
    if (path == NULL) return NULL;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int model = read_header(p, arch, sizeof arch, &ctx_len);
    (*env)->ReleaseStringUTFChars(env, path, p);
    return model && arch[0] != '\0' ? (*env)->NewStringUTF(env, arch) : NULL;
}

JNIEXPORT jboolean JNICALL Java_com_ixvenix_psyclock_phone_llama_LlamaEngine_nativeSupportsArchitecture(JNIEnv *env, jobject self, jstring name) {
    if (name == NULL) return JNI_FALSE;
    const char *a = (*env)->GetStringUTFChars(env, name, NULL);
    int ok = supported(a);
    (*env)->ReleaseStringUTFChars(env, name, a);
    return ok ? JNI_TRUE : JNI_FALSE;
}

JNIEXPORT jlong JNICALL Java_com_ixvenix_psyclock_phone_llama_LlamaEngine_nativeInit(JNIEnv *env, jobject self, jstring path, jint n_ctx, jint n_threads, jstring cache_k, jstring cache_v, jboolean flash_attn, jboolean offload_kqv) {
    char arch[LINE_MAX_LEN];
    long ctx_len;
    if (!runtime_ready || path == NULL || cache_k == NULL || cache_v == NULL) return 0;
    long cpus = sysconf(_SC_NPROCESSORS_ONLN);
    if (n_ctx < 1 || n_threads < 1 || (cpus > 0 && n_threads > cpus)) return 0;
    const char *p = (*env)->GetStringUTFChars(env, path, NULL);
    int model = read_header(p, arch, sizeof arch, &ctx_len);
    (*env)->ReleaseStringUTFChars(env, path, p);
    if (!model || !supported(arch) || (ctx_len > 0 && n_ctx > ctx_len)) return 0;
    const char *k = (*env)->GetStringUTFChars(env, cache_k, NULL);
    const char *v = (*env)->GetStringUTFChars(env, cache_v, NULL);
    int types_ok = known_cache_type(k) && known_cache_type(v)
            && (flash_attn || strcmp(v, "f16") == 0 || strcmp(v, "f32") == 0);
    (*env)->ReleaseStringUTFChars(env, cache_k, k);
    (*env)->ReleaseStringUTFChars(env, cache_v, v);
    if (!types_ok) return 0;
    engine *e = calloc(1, sizeof *e);
    if (e == NULL) return 0;
    e->n_ctx = n_ctx;
    return (jlong) (intptr_t) e;
}

/* Appends the prompt to the file the system property llama.standin.prompt_log names, if any. */
static void log_prompt(JNIEnv *env, const char *p) {
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = sys == NULL ? NULL : (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    if (get == NULL) {
        (*env)->ExceptionClear(env);
        return;
    }
    jstring key = (*env)->NewStringUTF(env, "llama.standin.prompt_log");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, key);
    (*env)->DeleteLocalRef(env, key);
    if (value == NULL) return;
    const char *path = (*env)->GetStringUTFChars(env, value, NULL);
    FILE *f = fopen(path, "a");
    if (f != NULL) {
        fputs(p, f);
        fputs("\n----\n", f);
        fclose(f);
    }
    (*env)->ReleaseStringUTFChars(env, value, path);
    (*env)->DeleteLocalRef(env, value);
}

JNIEXPORT jstring JNICALL Java_com_ixvenix_psyclock_phone_llama_LlamaEngine_nativeComplete(JNIEnv *env, jobject self, jlong handle, jstring prompt, jint max_tokens, jfloat temperature, jfloat top_p, jfloat repeat_penalty, jint top_k, jlong seed) {
    engine *e = (engine *) (intptr_t) handle;
    if (prompt == NULL) return (*env)->NewStringUTF(env, "");
    const char *p = (*env)->GetStringUTFChars(env, prompt, NULL);
    log_prompt(env, p);
    size_t plen = strlen(p);
    if (e->chat_len > 0 && count_words(e->chat, e->chat_len) + count_words(p, plen) > (size_t) e->n_ctx) {
        e->chat_len = 0;
    }
    /* chat + prompt in one buffer, so every sentence points into it */
    char *text = malloc(e->chat_len + plen + 2);
    size_t cap = e->chat_len + plen + 1;
    span *sentences = malloc(cap * sizeof *sentences);
    char *out = malloc(e->chat_len + plen + 66);
    if (text == NULL || sentences == NULL || out == NULL) {
        free(text); free(sentences); free(out);
        (*env)->ReleaseStringUTFChars(env, prompt, p);
        return NULL;
    }
    if (e->chat_len > 0) memcpy(text, e->chat, e->chat_len);
    memcpy(text + e->chat_len, p, plen);
    text[e->chat_len + plen] = '\n';
    text[e->chat_len + plen + 1] = '\0';
    size_t n = split_sentences(text, e->chat_len + plen, sentences, cap);

    size_t out_len = 0;
    if (n > 1) {
        span request = sentences[n - 1];
        int any = 0;
        for (size_t i = 0; i + 1 < n && !any; i++) any = shares_word(sentences[i], request);
        for (size_t i = 0; i + 1 < n; i++) {
            if (any && !shares_word(sentences[i], request)) continue;
            int seen = 0;
            for (size_t j = 0; j < i && !seen; j++) {
                seen = sentences[j].n == sentences[i].n && memcmp(sentences[j].s, sentences[i].s, sentences[i].n) == 0;
            }
            if (seen) continue;
            if (out_len > 0) out[out_len++] = ' ';
            memcpy(out + out_len, sentences[i].s, sentences[i].n);
            out_len += sentences[i].n;
        }
    }
    /* cut to max_tokens words */
    size_t words = 0;
    for (size_t i = 0; i < out_len; i++) {
        if (!is_space(out[i]) && (i == 0 || is_space(out[i - 1])) && ++words > (size_t) (max_tokens < 0 ? 0 : max_tokens)) {
            while (i > 0 && is_space(out[i - 1])) i--;
            out_len = i;
            break;
        }
    }
    /* a prompt that asks to end with a bracketed end marker ([END_...]) gets it at the answer's end */
    const char *mark = NULL;
    for (const char *m = strstr(p, "[END_"); m != NULL; m = strstr(m + 1, "[END_")) mark = m;
    if (mark != NULL) {
        const char *close = memchr(mark, ']', strnlen(mark, 64));
        if (close != NULL) {
            if (out_len > 0) out[out_len++] = ' ';
            memcpy(out + out_len, mark, (size_t) (close - mark + 1));
            out_len += (size_t) (close - mark + 1);
        }
    }
    out[out_len] = '\0';

    /* the prompt joins the chat */
    char *chat = realloc(e->chat, e->chat_len + plen + 2);
    if (chat != NULL) {
        e->chat = chat;
        memcpy(e->chat + e->chat_len, p, plen);
        e->chat_len += plen;
        e->chat[e->chat_len++] = '\n';
    }
    (*env)->ReleaseStringUTFChars(env, prompt, p);
    jstring result = (*env)->NewStringUTF(env, out);
    free(text);
    free(sentences);
    free(out);
    return result;
}

JNIEXPORT void JNICALL Java_com_ixvenix_psyclock_phone_llama_LlamaEngine_nativeChatReset(JNIEnv *env, jobject self, jlong handle) {
    ((engine *) (intptr_t) handle)->chat_len = 0;
}

JNIEXPORT void JNICALL Java_com_ixvenix_psyclock_phone_llama_LlamaEngine_nativeFree(JNIEnv *env, jobject self, jlong handle) {
    engine *e = (engine *) (intptr_t) handle;
    free(e->chat);
    free(e);
}
