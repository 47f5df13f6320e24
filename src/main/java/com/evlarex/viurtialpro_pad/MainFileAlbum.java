/*
 * Reads an input stream to its end, keeping only the most recent 128 bytes, then takes the album
 * field from the ID3v1 tag found there. The stream is closed even when a read throws.
 */
package com.evlarex.viurtialpro_pad;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads the album name from an mp3's ID3v1 tag.
 */
public class MainFileAlbum {

    /** An ID3v1 tag is the last 128 bytes of the file and begins with "TAG". */
    private static final int TAG_SIZE = 128;
    /** The album field: 30 bytes from byte 63 of the tag. */
    private static final int ALBUM_START = 63;
    private static final int ALBUM_SIZE = 30;

    /**
     * Reads the stream to its end and closes it.
     *
     * @return the album of the ID3v1 tag, without trailing NULs and spaces, or null where the
     * stream ends in no such tag
     */
    public String getMainFileAlbum(InputStream inputStream) throws IOException {
        // Only the last TAG_SIZE bytes matter: whenever the buffer fills, they move to its start.
        byte[] data = new byte[8192 + TAG_SIZE];
        int length = 0;
        try {
            int read;
            // Each read fills from length up to the buffer's end. Example: for 20000 bytes, the
            // first fill takes 8320 and keeps 128, the next fill reaches 16512 bytes read, and the
            // last 3488 leave length at 3616, so the tag starts at 3488.
            while ((read = inputStream.read(data, length, data.length - length)) != -1) {
                length += read;
                if (length == data.length) {
                    System.arraycopy(data, length - TAG_SIZE, data, 0, TAG_SIZE);
                    length = TAG_SIZE;
                }
            }
        } finally {
            inputStream.close();
        }
        // If fewer than 128 bytes were read in total, tag is negative and the result is null.
        int tag = length - TAG_SIZE;
        if (tag < 0 || data[tag] != 'T' || data[tag + 1] != 'A' || data[tag + 2] != 'G') {
            return null;
        }
        int album = tag + ALBUM_START;
        int end = album + ALBUM_SIZE;
        // Trims from the right only, so NULs or spaces inside the name are kept. A field that is
        // all NULs gives an empty string, not null.
        while (end > album && (data[end - 1] == 0 || data[end - 1] == ' ')) {
            end--;
        }
        // ISO-8859-1 maps each byte to exactly one char, so no byte can fail to decode.
        return new String(data, album, end - album, StandardCharsets.ISO_8859_1);
    }
}
