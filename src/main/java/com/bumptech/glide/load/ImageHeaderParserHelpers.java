/*
 * Asks a list of image header parsers for an image's orientation or type, one parser at a time in
 * list order, and returns the first answer that is not the "no result" value (-1 for orientation,
 * UNKNOWN for type). The stream overloads make the stream markable, mark it once, and reset it
 * after every parser so each parser starts reading at the same byte. The reader overloads instead
 * pass each parser to a reader that reopens its source for every call. An empty list, or parsers
 * that all give no result, yields -1 or UNKNOWN.
 */
package com.bumptech.glide.load;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class ImageHeaderParserHelpers {
   /**
    * Example: with parsers [A, B], where A returns -1 and B returns 6, A reads, the stream is
    * reset, B reads from the same start, and 6 is returned; any parsers after B are never asked.
    */
   public static int getOrientation(@NonNull List<ImageHeaderParser> list, @Nullable InputStream stream, @NonNull ArrayPool arrayPool) throws IOException {
      int result = -1;
      if (stream == null) {
         return -1;
      }

      // Wrapping is needed because the mark and reset calls below only work on a stream that
      // supports them.
      if (!stream.markSupported()) {
         stream = new RecyclableBufferedInputStream(stream, arrayPool);
      }

      // Mark so that every parser reads the header from the start.
      stream.mark(5242880);
      int size = list.size();
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = list.get(index);
         int orientation;
         try {
            orientation = parser.getOrientation(stream, arrayPool);
         } finally {
            // The reset sits in finally so the stream is rewound even when a parser throws, and
            // that exception still reaches the caller.
            stream.reset();
         }

         if (orientation != -1) {
            result = orientation;
            break;
         }
      }

      return result;
   }

   @NonNull
   public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, @Nullable InputStream stream, @NonNull ArrayPool arrayPool) throws IOException {
      if (stream == null) {
         return ImageHeaderParser.ImageType.UNKNOWN;
      }

      if (!stream.markSupported()) {
         stream = new RecyclableBufferedInputStream(stream, arrayPool);
      }

      // Mark so that every parser reads the header from the start.
      stream.mark(5242880);
      int size = list.size();
      ImageHeaderParser.ImageType type;
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = list.get(index);
         try {
            type = parser.getType(stream);
         } finally {
            stream.reset();
         }

         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      type = ImageHeaderParser.ImageType.UNKNOWN;
      return type;
   }

   /**
    * The reader must be a RewinderOrientationReader because it is cast, and each parser then reads
    * a freshly opened stream rather than a shared marked one.
    */
   public static int getOrientation(@NonNull List<ImageHeaderParser> list, OrientationReader reader) throws IOException {
      int size = list.size();
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = list.get(index);
         int orientation = ((RewinderOrientationReader) reader).getOrientation(parser);
         if (orientation != -1) {
            return orientation;
         }
      }

      return -1;
   }

   /**
    * Works like the reader-based getOrientation: the reader must be a RewinderTypeReader, and the
    * first type other than UNKNOWN wins.
    */
   @NonNull
   public static ImageHeaderParser.ImageType getType(@NonNull List<ImageHeaderParser> list, TypeReader reader) throws IOException {
      int size = list.size();
      for (int index = 0; index < size; index++) {
         ImageHeaderParser parser = list.get(index);
         ImageHeaderParser.ImageType type = ((RewinderTypeReader) reader).getType(parser);
         if (type != ImageHeaderParser.ImageType.UNKNOWN) {
            return type;
         }
      }

      return ImageHeaderParser.ImageType.UNKNOWN;
   }

   public interface OrientationReader {
   }

   public interface TypeReader {
   }
}
