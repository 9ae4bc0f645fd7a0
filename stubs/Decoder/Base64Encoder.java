// Stand-in for the small "Decoder" base64 library that AesCipher uses (no registry serves it);
// hands on to java.util.Base64.
package Decoder;

import java.util.Base64;

public class Base64Encoder {
    public String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }
}
