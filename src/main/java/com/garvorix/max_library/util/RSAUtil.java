package com.garvorix.max_library.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

/**
 * Signs request data with the merchant's RSA private key (base64 PKCS#8, SHA256withRSA). A key
 * that is not one gives an empty sign.
 */
public class RSAUtil {
    /** The SDK's own key is not part of this build. */
    private static final String PRIVATE_KEY = "RSA_PRIVATE_KEY_PLACEHOLDER";

    public static String getSignByRespData(String data) {
        return getSignByRespData(PRIVATE_KEY, data);
    }

    public static String getSignByRespData(String privateKey, String data) {
        try {
            PrivateKey key = KeyFactory.getInstance("RSA")
                    .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initSign(key);
            signature.update(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            LogUtil.e("RSAUtil", "not signed: " + e);
            return "";
        }
    }
}
