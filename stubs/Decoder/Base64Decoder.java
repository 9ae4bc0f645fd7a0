// Stand-in for the small "Decoder" base64 library that AesCipher uses (no registry serves it);
// hands on to java.util.Base64 (line breaks in the text are skipped).
package Decoder;

import java.util.Base64;

public class Base64Decoder {
    public byte[] decodeBuffer(String text) {
        return Base64.getMimeDecoder().decode(text);
    }
}
