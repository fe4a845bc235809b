package prilatia.net.optixapp.utilities.svg;

import android.content.Context;
import android.graphics.drawable.PictureDrawable;
import androidx.annotation.NonNull;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;
import com.caverock.androidsvg.SVG;
import java.io.InputStream;

/**
 * The app's Glide module (GlideApp, GlideRequests and GlideOptions are generated from it): teaches
 * Glide to decode SVG files into PictureDrawables, so ImageView.loadSVG can show SVG icons.
 */
@GlideModule
public class SvgModule extends AppGlideModule {

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        registry.register(SVG.class, PictureDrawable.class, new SvgDrawableTranscoder())
                .append(InputStream.class, SVG.class, new SvgDecoder());
    }

    /** No Glide modules are declared in the manifest. */
    @Override
    public boolean isManifestParsingEnabled() {
        return false;
    }
}
