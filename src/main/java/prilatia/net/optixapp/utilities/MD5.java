/*
 * Hashes a string with MD5 and returns the 16-byte digest as a 32-character lowercase hex string.
 */
package prilatia.net.optixapp.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5 {

    /**
     * The bytes come from the platform default charset. A null s throws. If MD5 is unavailable,
     * the stack trace is printed and "" is returned.
     */
    public final static String md5(final String s) {
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder();
            for (int i = 0, ln = messageDigest.length; i < ln; i++) {
                // Masking with 0xFF stops sign extension, so byte −1 becomes "ff", not "ffffffff".
                // The padding loop turns 0x0a's "a" into "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {

            e.printStackTrace();

        }
        return "";
    }
}
