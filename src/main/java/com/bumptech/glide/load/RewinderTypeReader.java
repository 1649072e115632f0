/*
 * Opens a fresh buffered stream over the rewound file descriptor for a single parser and returns
 * the image type that parser reports. It then closes the stream and rewinds the descriptor again,
 * so the next parser in ImageHeaderParserHelpers.getType reads from the start of the file.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Reader that ImageHeaderParserHelpers.getType calls once per parser in the list.
 */
public final class RewinderTypeReader implements ImageHeaderParserHelpers.TypeReader {
   public final ParcelFileDescriptorRewinder rewinder;
   public final ArrayPool arrayPool;

   public RewinderTypeReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
      this.rewinder = rewinder;
      this.arrayPool = arrayPool;
   }

   // Reads the image type from the rewound descriptor and rewinds it again afterwards.
   public final ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
      RecyclableBufferedInputStream stream = null;
      try {
         stream = new RecyclableBufferedInputStream(new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
         return parser.getType(stream);
      } finally {
         // The null check covers a failure while opening. A failure to close is swallowed so that
         // it cannot replace the parser's result or exception.
         if (stream != null) {
            try {
               stream.close();
            } catch (IOException ignored) {
            }
         }

         this.rewinder.rewindAndGet();
      }
   }
}
