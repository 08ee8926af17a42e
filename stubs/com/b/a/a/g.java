/*
 * Stand-in (not the real library) for the image file store of the helper library the app was built
 * with: keeps named bitmaps as PNG files in the app's files dir.
 */
package com.b.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class g {
    private final File mDir;

    private g(Context context) {
        mDir = context.getApplicationContext().getFilesDir();
    }

    public static g a(Context context) {
        return new g(context);
    }

    /** Saves the bitmap as name.png. */
    public void a(String name, Bitmap bitmap) throws FileNotFoundException, IOException {
        FileOutputStream out = new FileOutputStream(new File(mDir, name + ".png"));
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot write " + name);
            }
        } finally {
            out.close();
        }
    }

    /** Loads name.png back; IOException when it is absent or unreadable. */
    public Bitmap b(String name) throws IOException {
        FileInputStream in = new FileInputStream(new File(mDir, name + ".png"));
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("cannot read " + name);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
