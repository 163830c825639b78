/*
 * Signs text with an RSA private key and returns the signature as Base64. The key arrives as
 * Base64 of PKCS#8 bytes, and the text is signed as UTF-8 with SHA256WithRSA or SHA1WithRSA
 * depending on isSha256. Any failure along the way, such as a malformed key, is printed and turns
 * into a null result.
 */
package com.quavizo.app.core.pay.alipay;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class SignUtils {

    private static final String ALGORITHM_RSA = "RSA";

    private static final String SIGN_ALG_SHA1 = "SHA1WithRSA";
    private static final String SIGN_ALG_SHA256 = "SHA256WithRSA";

    private static final String CHARSET_UTF8 = "UTF-8";

    public static String sign(String content, String privateKey, boolean isSha256) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
            // Needs a security provider named "BC" registered; otherwise getInstance throws and
            // sign returns null.
            KeyFactory keyFactory = KeyFactory.getInstance(ALGORITHM_RSA, "BC");
            PrivateKey priKey = keyFactory.generatePrivate(priPKCS8);

            Signature signature = Signature
                    .getInstance(getSignAlgorithm(isSha256));

            signature.initSign(priKey);
            signature.update(content.getBytes(CHARSET_UTF8));

            byte[] signed = signature.sign();

            return Base64.encode(signed);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String getSignAlgorithm(boolean sha256) {
        return sha256 ? SIGN_ALG_SHA256 : SIGN_ALG_SHA1;
    }
}
