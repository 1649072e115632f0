package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reader that c.b calls once per parser in the list.
 */
public final class b_2 implements c.a_2 {
   public final ParcelFileDescriptorRewinder a;
   public final ArrayPool b;

   public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
      this.a = rewinder;
      this.b = arrayPool;
   }

   // Reads the orientation from the rewound descriptor and rewinds it again afterwards.
   public final int a(ImageHeaderParser parser) throws IOException {
      RecyclableBufferedInputStream stream = null;
      try {
         stream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
         return parser.getOrientation(stream, this.b);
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
