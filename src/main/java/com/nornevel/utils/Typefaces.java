/*
 * Loads font files from the "fonts/" asset folder through the app context and caches each Typeface
 * by path, with a synchronized block so concurrent callers create a font only once. Views get
 * their font either from a styled XML attribute holding a ProximaNova ordinal or from the default,
 * then have hinting and subpixel text enabled and their size scaled. Radio groups reuse the same
 * path for each TextView child.
 */
package com.nornevel.utils;

import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.nornevel.R;
import com.nornevel.Weave;

import java.util.Hashtable;

public class Typefaces {
    private static final String TAG = "Typefaces";

    /**
     * Used when no attributes are given or the attribute is unset.
     */
    private static ProximaNova defaultTypeface = ProximaNova.condensed_regular;

    /**
     * Keyed by asset path, so constants that share a file share one Typeface.
     */
    private static final Hashtable<String, Typeface> cache = new Hashtable<String, Typeface>();

    public static Typeface get(ProximaNova proximaNova)
    {
        String filename = proximaNova.getFilename();

        String assetPath = "fonts/" + filename;
        synchronized (cache)
        {
            // A failed load is not cached, so it is retried on every call and null is returned.
            if (!cache.containsKey(assetPath))
            {
                try
                {
                    Typeface t = Typeface.createFromAsset(Weave.getContext().getAssets(), assetPath);
                    cache.put(assetPath, t);
                } catch (Exception e) {
                    Log.e(TAG, "Could not get typeface '" + assetPath
                            + "' because " + e.getMessage());
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }

    /**
     * The 1.1 size factor is applied on every call, so calling twice on one view gives 1.1 × 1.1 =
     * 1.21 times the original size.
     */
    public static void setCustomTypeface(TextView tv, AttributeSet attrs)
    {
        // Skips asset loading in the layout editor preview.
        if (tv.isInEditMode())
        {
            return;
        }

        if (attrs != null)
        {
            TypedArray a = tv.getContext().obtainStyledAttributes(attrs, R.styleable.TextView);
            // The attribute holds an ordinal into ProximaNova.values(), so the enum order must
            // match the attribute's declared values; an out-of-range value throws.
            int typefaceAssetPathOrdinal = a.getInt(R.styleable.TextView_typeface, defaultTypeface.ordinal());
            tv.setTypeface(get(ProximaNova.values()[typefaceAssetPathOrdinal]));
            a.recycle();
        }
        else
        {
            tv.setTypeface(get(defaultTypeface));
        }

        tv.getPaint().setHinting(Paint.HINTING_ON);
        tv.getPaint().setSubpixelText(true);

        // increase text size by 10%
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, tv.getTextSize() * 1.1f);
    }

    public static void configureRadioGroup(RadioGroup radioGroup)
    {
        if (radioGroup == null)
        {
            return;
        }

        for (int i = 0; i < radioGroup.getChildCount(); i++)
        {
            View v = radioGroup.getChildAt(i);
            if (v instanceof TextView)
            {
                // Null attributes make each child take the default typeface.
                setCustomTypeface((TextView) v, null);
            }
        }
    }

    public enum ProximaNova
    {
        light("ProximaNova-Light.otf"),
        light_italic("ProximaNova-LightItalic.otf"),
        regular("ProximaNova-Regular.otf"),
        regular_italic("ProximaNova-RegularIt.otf"),
        semibold("ProximaNova-Semibold.otf"),
        semibold_italic("ProximaNova-SemiboldItalic.otf"),
        bold("ProximaNova-Bold.otf"),
        bold_italic("ProximaNova-BoldIt.otf"),
        extrabold("ProximaNova-Extrabold.otf"),
        black("ProximaNova-Black.otf"),

        /**
         * Apart from condensed_light, these entries reuse the plain entries' files and so render
         * the same.
         */
        condensed_light("ProximaNovaLight.otf"),
        condensed_light_italic("ProximaNova-LightItalic.otf"),
        condensed_regular("ProximaNova-Regular.otf"),
        condensed_regular_italic("ProximaNova-RegularIt.otf"),

        condensed_semibold("ProximaNova-Semibold.otf"),
        condensed_semibold_italic("ProximaNova-SemiboldItalic.otf"),

        material_icons("material_icons.ttf"),
        weave_icons("weaveiconfont.ttf");

        private String filename;

        ProximaNova(String filename) {
            this.filename = filename;
        }

        public String getFilename() {
            return filename;
        }
    }
}
