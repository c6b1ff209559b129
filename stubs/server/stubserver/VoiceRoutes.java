/*
 * The stand-in server's voice wake-up calls (teacher-manager host, api/voice-awaken/verify): the
 * wake-word engine's credentials for the asking user, encrypted as the app's decryptor reads them
 * (AES/ECB/PKCS5, Base64, key = lowercase hex MD5 of user id + the app's salt), and the device that
 * starts listening. State: "voice_awaken" (appid, apikey, secret, "verified_devices").
 */
package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

final class VoiceRoutes {
    /** The salt WakeupVerifyContinuation appends to the user id before hashing the key. */
    private static final String SALT = "SALT_PLACEHOLDER";

    private VoiceRoutes() {
    }

    static void register(StubServer server) {
        server.routes.put("GET api/voice-awaken/verify", request -> {
            JsonObject user = server.currentUser(request);
            JsonObject voice = server.state.getAsJsonObject("voice_awaken");
            String deviceId = request.query.getOrDefault("device_id", "");
            voice.getAsJsonArray("verified_devices").add(deviceId);
            String key = md5Hex(user.getAsJsonObject("user_info").get("user_id").getAsString() + SALT);
            JsonObject data = new JsonObject();
            data.addProperty("can_use", true);
            data.addProperty("encrypted_appid", encrypt(voice.get("appid").getAsString(), key));
            data.addProperty("encrypted_apikey", encrypt(voice.get("apikey").getAsString(), key));
            data.addProperty("encrypted_secret", encrypt(voice.get("secret").getAsString(), key));
            return data;
        });
        server.routes.put("POST api/voice-awaken/verify", request -> {
            server.currentUser(request);
            server.state.getAsJsonObject("voice_awaken").addProperty("started_device",
                    request.body.has("device_id") ? request.body.get("device_id").getAsString() : "");
            return null;
        });
    }

    private static String md5Hex(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encrypt(String plain, String key) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
