/*
 * Loads person photos into ImageViews through one lazily built Picasso instance whose downloader
 * adds the account's auth headers to each request. The load overloads all end in the six-argument
 * load, which uses an initials bitmap from getPersonInitials as the placeholder and falls back to
 * drawable resources. The clear methods reach Picasso's private memory cache by reflection to drop
 * all entries or one URL. clearCache also shuts the loader down and nulls it, so the next
 * getLoader call builds a fresh instance.
 */
package com.nornevel.utils.restful;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;
import com.squareup.picasso.UrlConnectionDownloader;
import com.nornevel.R;
import com.nornevel.Weave;
import com.nornevel.common.data.Person;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.utils.ExtentionsKt;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;

import org.apache.commons.lang3.StringUtils;

public class ImageUtils {
    /**
     * Built on first use by getLoader and reset to null by clearCache; it is static and not
     * guarded by a lock.
     */
    private static Picasso loader;
    /**
     * Oval crop shared by all the rounded load variants.
     */
    private static Transformation defaultRoundTransform = new RoundedTransformationBuilder().oval(true).build();



    public static class PersonImageUpdatedEvent{
        public String personID;
        public PersonImageUpdatedEvent(String personID){
            this.personID = personID;
        }
    }

    public static void load(Person personID, ImageView imageView) {
        load(personID, imageView, null);
    }

    public static void load(ImageView imageView) {
        load((Person) null, imageView, null);
    }

    /**
     * Only the id is set, so no names exist for initials and the placeholder becomes the default
     * contact drawable.
     */
    public static void load(String personID, ImageView imageView) {
        Person person = new Person();
        person.personID = personID;
        load(person, imageView, null);
    }

    public static void loadPersonRounded(String personID, ImageView iv) {
        Person person = new Person();
        person.personID = personID;
        load(person, iv, defaultRoundTransform);
    }

    public static void loadRounded(Person personID, ImageView imageView) {
        load(personID, imageView, defaultRoundTransform);
    }

    public static void loadRounded(ImageView imageView) {
        load((Person) null, imageView, defaultRoundTransform);
    }

    public static void load(Person person, ImageView imageView, Transformation transform) {
        load(person, imageView, transform, true);
    }

    public static void load(Person person, ImageView imageView, Transformation transform, boolean usePlaceholder) {
        load(person, imageView, transform, usePlaceholder, R.drawable.ic_contact_default, R.drawable.ic_contact_default);
    }

    public static void load(Person person, ImageView imageView, Transformation transform, boolean usePlaceholder, int placeHolderId, int errorId) {
        // Any pending request for this view is cancelled first, so a reused view does not later
        // receive an earlier person's photo.
        getLoader().cancelRequest(imageView);
        // For a null person or a blank id no request is made and placeHolderId is set directly, so
        // imageView must be non-null on that path.
        if (person != null && !StringUtils.isBlank(person.personID)) {
            // The photo URL is built from the person id with the same format clearPersonPhoto
            // uses, so both refer to the same cache key.
            RequestCreator rc = getLoader().load(CredentialPrefs.getBaseUrl("photo/v1/person/%s/", person.personID));
            if(usePlaceholder){
                if(imageView != null){
                    // When a view is available the placeholder is the person's initials bitmap;
                    // placeHolderId is used only when the view is null.
                    rc.placeholder(new BitmapDrawable(imageView.getResources(), getPersonInitials(person, imageView.getContext())));
                }else{
                    rc.placeholder(placeHolderId);
                }
            }
            if (transform != null) {
                rc.transform(transform);
            }
            // fit waits until the view is measured and scales to its size, and centerCrop then
            // fills it. RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888.
            rc.fit();
            rc.centerCrop();
            rc.config(Bitmap.Config.RGB_565);
            // On failure Picasso shows errorId, and onError then also passes the view and person
            // to ExtentionsKt.setPersonErrorImage.
            rc.error(errorId);
            rc.into(imageView, new Callback() {
                @Override
                public void onSuccess() {

                }

                @Override
                public void onError() {
                    ExtentionsKt.setPersonErrorImage(imageView,person);
                }
            });
        } else {
            imageView.setImageResource(placeHolderId);
        }
    }

    /**
     * Three outcomes: a null context gives a blank 25 by 25 bitmap, a null person or a missing
     * first or last name gives the decoded default contact drawable, and otherwise the initials
     * layout is drawn. For example, first name "Sam" and last name "Lee" give the text "SL".
     */
    public static Bitmap getPersonInitials(Person person, Context context){
        if( context!=null) {
            if (person != null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View initialLayout =  inflater.inflate(R.layout.initial_layout, null);
                if (person.firstName!=null && person.lastName!=null && !person.firstName.isEmpty() && !person.lastName.isEmpty()) {
                    String intials = person.firstName.charAt(0) + "" + person.lastName.charAt(0);

                    ((TextView)initialLayout.findViewById(R.id.initial_tv)).setText(intials);
                    // Measuring with UNSPECIFIED lets the layout take its natural size; the view
                    // is then laid out and drawn into a bitmap of exactly that size.
                    initialLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                    Bitmap bitmap = Bitmap.createBitmap(initialLayout.getMeasuredWidth(), initialLayout.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    initialLayout.layout(0, 0, initialLayout.getMeasuredWidth(), initialLayout.getMeasuredHeight());
                    initialLayout.draw(canvas);
                    return bitmap;
                }else{
                    return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_contact_default);
                }
            }
            else{
                return BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_contact_default );
            }
        }
        return Bitmap.createBitmap(25,25,Bitmap.Config.ARGB_8888);
    }

    /**
     * getLoader inside the try builds a loader if none exists, which is then shut down straight
     * away. Reflection errors are only printed, and shutdown and reset still happen.
     */
    public static void clearCache() {
        try {
            // Picasso keeps its memory cache private, so it is reached by reflection
            Field f = Picasso.class.getDeclaredField("cache");
            f.setAccessible(true);
            ((Cache)f.get(getLoader())).clear();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if (loader != null) {
            loader.shutdown();
        }
        loader = null;
    }

    /**
     * Drops only this person's photo from the memory cache, using the same URL form as load;
     * person must be non-null.
     */
    public static void clearPersonPhoto(Person person) {
        try {
            Field f = Picasso.class.getDeclaredField("cache");
            f.setAccessible(true);
            ((Cache)f.get(getLoader())).clearKeyUri(CredentialPrefs.getBaseUrl("photo/v1/person/%s/", person.personID));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * The string is used as the cache key unchanged, so it must match the URL the image was loaded
     * from.
     */
    public static void clearUri(String string){
        try {
            Field f = Picasso.class.getDeclaredField("cache");
            f.setAccessible(true);
            ((Cache)f.get(getLoader())).clearKeyUri(string);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the application context from Weave rather than a caller's context, so the instance can
     * outlive any activity. Without a lock, two threads calling this at once could each build a
     * loader.
     */
    static public Picasso getLoader(){
        if(loader == null) {
            Picasso.Builder builder = new Picasso.Builder(Weave.getContext());
            builder.loggingEnabled(true);
            // Load failures are printed and not otherwise reported.
            builder.listener(new Picasso.Listener() {
                @Override
                public void onImageLoadFailed(Picasso picasso, Uri uri, Exception exception) {
                    exception.printStackTrace();
                }
            });
            builder.downloader(new UrlConnectionDownloader(Weave.getContext()) {
                @Override
                protected HttpURLConnection openConnection(Uri path) throws IOException {
                    HttpURLConnection connection = super.openConnection(path);
                    // The headers are read from CredentialPrefs each time a connection opens, so a
                    // changed token or location applies to later downloads without rebuilding the
                    // loader.
                    connection.setRequestProperty("Authorization", CredentialPrefs.getAuthTokenHeader());
                    connection.setRequestProperty("Workstation-Slug", CredentialPrefs.getDeviceId());
                    connection.setRequestProperty("Location-Id", CredentialPrefs.getLocationUuid());
                    return connection;
                }
            });
            loader = builder.build();
        }
        return loader;
    }
}
