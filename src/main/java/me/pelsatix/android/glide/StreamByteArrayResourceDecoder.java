/*
 * Glide decoder that reads a whole InputStream into memory as one byte array, ignoring the
 * requested width and height, so the bytes reach a transcoder undecoded.
 */
package me.pelsatix.android.glide;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Glide 解码：把输入流整个读成字节数组，宽高参数不用。
 */
public class StreamByteArrayResourceDecoder implements ResourceDecoder<InputStream, byte[]> {

    @Override
    public Resource<byte[]> decode(InputStream source, int width, int height) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[16 * 1024];
        int count;
        // Copies in 16 KiB chunks until read returns -1 at end of stream; the stream itself is not
        // closed here.
        while ((count = source.read(buffer)) != -1) {
            bytes.write(buffer, 0, count);
        }
        return new BytesResource(bytes.toByteArray());
    }

    @Override
    public String getId() {
        return "StreamByteArrayResourceDecoder.me.pelsatix.android.glide";
    }
}
