package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reader that c.d calls once per parser in the list.
 */
public final class a_2 implements c.b_2 {
   public final ParcelFileDescriptorRewinder a;
   public final ArrayPool b;

   public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
      this.a = rewinder;
      this.b = arrayPool;
   }

   // Reads the image type from the rewound descriptor and rewinds it again afterwards.
   public final ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
      RecyclableBufferedInputStream stream = null;
      try {
         stream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
         return parser.getType(stream);
      } finally {
         if (stream != null) {
            try {
               // A close failure is swallowed so it never replaces the parser's result or
               // exception.
               stream.close();
            } catch (IOException ignored) {
            }
         }

         // Runs even when the parser throws, so the next parser starts from the beginning.
         this.a.rewindAndGet();
      }
   }
}
