/*
 * Tests for LlmClient over IonosChatApi against a local MockWebServer. Before each test, the
 * server's base URL and a padded API key are written to the secure_settings preferences, and
 * ReportingHelper is initialized again so its settings read those values. One test checks the
 * method, path, header and body of the request and the trimmed reply. The other checks that a 401,
 * a 500 and a blank key each become their own exception, and that a blank key sends no request.
 */
package com.ixvenix.psyclock.llm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.InvalidApiKeyException;
import unnamed.IonosChatApi;
import unnamed.LlmClient;
import unnamed.LlmClientKt;
import unnamed.LlmSettingsRepository;
import unnamed.MissingApiKeyError;
import unnamed.ReportingHelper;
import unnamed.SecurePreferencesOpener;

/** The cloud provider sends the chat-completions request to the configured base URL and reads the reply. */
@RunWith(RobolectricTestRunner.class)
public class CloudProviderTest {
    /**
     * One server per test instance; pointAtServer starts it and stop shuts it down.
     */
    private final MockWebServer server = new MockWebServer();
    private LlmSettingsRepository settings;

    @Before
    public void pointAtServer() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // The base URL ends in /v1/, and the client adds chat/completions to give the path
        // asserted below. The key is padded with spaces so that getTrimmedApiKey has something to
        // trim.
        SecurePreferencesOpener.open(app, app, "secure_settings").edit()
                .putString(IonosChatApi.BASE_URL_KEY, server.url("/v1/").toString())
                .putString("ionos_api_key", "  sk-test  ").commit();
        // Clearing the flag makes initialize run again, so settings reflects the preferences just
        // written.
        ReportingHelper.initialized = false;
        ReportingHelper.TYPE_DEFAULT.initialize(app);
        settings = ReportingHelper.settings;
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private LlmClient cloud(String key) {
        // The model name is fixed so the request body can be checked against it.
        return LlmClientKt.LlmClient(new IonosChatApi(), key, "test-model");
    }

    @Test
    public void requestCarriesKeyModelAndPromptAndReplyIsParsed() throws Exception {
        server.enqueue(new MockResponse().setBody(
                "{\"choices\":[{\"message\":{\"role\":\"assistant\",\"content\":\" A short summary. \"}}]}"));

        // The reply content has spaces at both ends, and the result is expected trimmed; 300 comes
        // back below as max_tokens.
        String reply = cloud(settings.getTrimmedApiKey()).complete("Summarize the session.", 300, 0.2f, 10_000L);

        assertEquals("A short summary.", reply);
        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/v1/chat/completions", request.getPath());
        // The header carries the trimmed key, without the spaces stored in the settings.
        assertEquals("Bearer sk-test", request.getHeader("Authorization"));
        JSONObject body = new JSONObject(request.getBody().readUtf8());
        assertEquals("test-model", body.getString("model"));
        assertEquals(300, body.getInt("max_tokens"));
        // The prompt is sent as the content of the first message.
        assertEquals("Summarize the session.", body.getJSONArray("messages").getJSONObject(0).getString("content"));
    }

    @Test
    public void errorRepliesAndMissingKeyBecomeTheirErrors() {
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error\":{\"message\":\"bad key\"}}"));
        assertThrows(InvalidApiKeyException.class, () -> cloud("sk-wrong").generate("Hi", 50, 0.2f, 10_000L));

        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"error\":{\"message\":\"model overloaded\"}}"));
        IllegalStateException failed = assertThrows(IllegalStateException.class,
                () -> cloud("sk-test").generate("Hi", 50, 0.2f, 10_000L));
        // Any other error status becomes an IllegalStateException whose message includes both the
        // status code and the server's error message.
        assertTrue(failed.getMessage(), failed.getMessage().contains("500") && failed.getMessage().contains("model overloaded"));

        Throwable missing = assertThrows(Throwable.class, () -> cloud("  ").generate("Hi", 50, 0.2f, 10_000L));
        // A blank key fails with the MissingApiKeyError singleton itself, not with a new instance.
        assertSame(MissingApiKeyError.INSTANCE, missing);
        // Only the first two calls reached the server, so the blank key was rejected before any
        // request was sent.
        assertEquals(2, server.getRequestCount());
    }
}
