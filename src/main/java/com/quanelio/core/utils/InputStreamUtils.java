/*
 * Reads a stream to its end in 1024-byte chunks and decodes all the bytes as UTF-8 at once. The
 * caller keeps ownership of the stream and must close it.
 */
package com.quanelio.core.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class InputStreamUtils {

    public static String readAllBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream result = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 only at end of stream. Decoding after the loop keeps multi-byte
        // characters that are split across chunks intact.
        while ((length = inputStream.read(buffer, 0, buffer.length)) != -1) {
            result.write(buffer, 0, length);
        }
        result.flush();
        return result.toString("UTF-8");
    }
}
