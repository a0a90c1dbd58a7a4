/*
 * Shows one SMS or MMS of a conversation as a row; the constructor picks the layout once from the
 * message direction. setMessage takes the message and its neighbours. The previous message decides
 * whether a timestamp header shows, and the next one decides the bubble shape and spacing. Image
 * attachments are rebuilt in a child layout on each call. Taps on text or images open a popup
 * menu, which either opens DeleteMessageDialog or passes the image URL to the callback. A
 * confirmed delete reaches the same callback through that dialog.
 */
package com.nornevel.apps.messages.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.nornevel.R;
import com.nornevel.apps.person.pages.PersonProfileFragment;
import com.nornevel.common.data.Person;
import com.nornevel.common.data.SMS;
import com.nornevel.common.view.TextView;
import com.nornevel.main.WeaveActivity;
import com.nornevel.prefs.CredentialPrefs;
import com.nornevel.scheduling.utils.PicassoUtils;
import com.nornevel.utils.ExtentionsKt;
import com.nornevel.utils.FormatUtils;
import com.nornevel.utils.restful.ImageUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.Hours;
import org.joda.time.Minutes;
import org.joda.time.format.DateTimeFormat;

public class ConversationMessageItem extends RelativeLayout {
    public static final String TAG = "ConversationMessageItem";
    /**
     * Direction given to the constructor. It chooses the inflated layout and, in setMessage, the
     * bubble drawables and text colours, separately from sms.isOutbound.
     */
    boolean outgoing;
    TextView msg;
    TextView time;
    TextView senderName;
    ImageView profileImage;
    View paddingView;

    ImageView mediaIv;

    /**
     * Checked in onSizeChanged before the text width is capped.
     */
    boolean maxWidthSet = false;
    private String personId;


    /**
     * Receives delete and view-image requests. It may be null, and then both kinds of request are
     * dropped.
     */
    OnMessageClickedCallback onMessageClickedCallback;


    public ConversationMessageItem(Context context, boolean outgoing) {
        super(context);
        this.outgoing = outgoing;

        if (outgoing)
            inflate(getContext(), R.layout.row_item_conversation_message_outgoing, this);
        else
            inflate(getContext(), R.layout.row_item_conversation_message_incoming, this);

        // Must run after inflate so the row's views exist to bind before setMessage uses them.
        ButterKnife.inject(this, getRootView());
    }

    /**
     * prevSms and nextSms may be null at the ends of the list; sms must not be. personId is the
     * fallback for the avatar when the message has no person.
     */
    public void setMessage(final SMS sms, final SMS prevSms, final SMS nextSms, String personId){
        this.personId = personId;
        int backgroundResource;
        // Empties the image container first so repeated calls on this view do not stack images.
        removeMMS();
        // Images show only when there are media ids and deletedAt is null or empty. In that case
        // the text bubble is hidden if the text is empty.
        if (sms.mediaIDs != null && !sms.mediaIDs.isEmpty() && (sms.getDeletedAt() == null || sms.getDeletedAt().isEmpty())) {
            showMMS(sms.mediaIDs, sms.isOutbound, sms.uuid);
            if (sms.text != null && !sms.text.isEmpty())
                msg.setVisibility(VISIBLE);
            else
                msg.setVisibility(GONE);

        } else {
            removeMMS();
            msg.setVisibility(VISIBLE);
        }



        // A gap of this many minutes or more, like a change of direction, ends a group of bubbles.
        int numberOfMinutes = 5;

        // The header shows for the first message, or when the gap to the previous one is over one
        // whole hour. Hours truncates, so a gap of 1h59m gives 1 and hides the header, while 2h00m
        // shows it.
        if (prevSms == null || Hours.hoursBetween(new DateTime(prevSms.createdAt), new DateTime(sms.createdAt)).getHours() > 1) {
            time.setText(new DateTime(sms.createdAt).toString(DateTimeFormat.forPattern("MMM d, YYYY, h:mm aa")));
            time.setVisibility(View.VISIBLE);
        } else {
            time.setVisibility(View.GONE);
        }
        String dateN = "";
        // If formatting fails, dateN stays empty, and the sender line then starts with the " - "
        // separator.
        try {
            dateN = FormatUtils.friendlyFormatDateTimeLong(sms.createdAt);
        } catch (Exception e) {
        }
        if (!sms.isOutbound) {
            // Incoming messages use the first-to-last name only when a display name exists;
            // otherwise only the date shows.
            senderName.setText(sms.person != null && sms.person.getDisplayName() != null ? dateN + " - " + sms.person.getNameFirstToLast() : dateN);
        } else {
            // Outbound messages prefer the employee's first and last names, then the username,
            // then the date alone. With first "Ann" and last null, the text is "Ann " and trim
            // gives "Ann".
            if (sms.employee != null && (!StringUtils.isBlank(sms.employee.firstName) || !StringUtils.isBlank(sms.employee.lastName))) {
                senderName.setText(dateN + " - " + (StringUtils.defaultString(sms.employee.firstName) + " " + StringUtils.defaultString(sms.employee.lastName)).trim());
            } else if (sms.employee != null && !StringUtils.isBlank(sms.employee.username)) {
                senderName.setText(dateN + " - " + sms.employee.username);
            } else {
                senderName.setText(dateN);
            }
        }

        // A bubble tapers and shows the spacer when the next message changes direction or comes 5
        // or more minutes later. A next message at +4 minutes in the same direction keeps the
        // plain shape; at +5 it tapers. The last message (nextSms null) never tapers.
        if (nextSms != null && (sms.isOutbound != nextSms.isOutbound || Minutes.minutesBetween(new DateTime(sms.createdAt), new DateTime(nextSms.createdAt)).getMinutes() >= numberOfMinutes)) {
            backgroundResource = outgoing ? R.drawable.message_reply_background_tapered : R.drawable.message_sent_background_tapered;
            paddingView.setVisibility(View.VISIBLE);
        } else {
            backgroundResource = outgoing ? R.drawable.message_reply_background : R.drawable.message_sent_background;
            paddingView.setVisibility(View.GONE);
        }


        msg.setBackgroundResource(backgroundResource);

        // An incoming message with a known person gets an avatar that opens that person's profile.
        // The cast needs the context to be a WeaveActivity when tapped.
        if (sms.isOutbound == false) {
            if (sms.person != null && sms.person.personID != null) {
                Person fperson = sms.person;
                profileImage.setOnClickListener(view -> {
                    ((WeaveActivity) getContext()).addFragment(PersonProfileFragment.newInstance(fperson));
                });
                ImageUtils.load(sms.person, profileImage);
            } else {
                // Clears any listener left from an earlier call. It then falls back to personId,
                // then to the default image.
                profileImage.setOnClickListener(null);
                if(personId!=null && !personId.isEmpty())
                    ImageUtils.load(personId, profileImage);
                else
                    ImageUtils.load(profileImage);
            }

        } else {
            profileImage.setOnClickListener(null);
            if (sms.employee != null) {
                // The outbound avatar loads from the employee's photo URL, with the default
                // contact icon while loading and on error.
                ImageUtils.getLoader()
                        .load(CredentialPrefs.getBaseUrl("photo/v1/person/%s/", sms.employee.employeeID))
                        .placeholder(R.drawable.ic_contact_default)
                        .error(R.drawable.ic_contact_default)
                        .into(profileImage);
            } else {
                ImageUtils.load(profileImage);
            }
        }

        if (sms.getDeletedAt() != null) {
            // "on " is left out when deletedAt already contains Today or Yesterday. So "Yesterday"
            // reads "deleted Yesterday", and any other value reads "deleted on ...". " by " and
            // the name follow only if deletedBy is non-empty.
            msg.setText("This message was deleted " + ((!sms.getDeletedAt().contains(("Today")) && !(sms.getDeletedAt().contains("Yesterday")))? "on ":"")   + sms.getDeletedAt() + ((sms.deletedBy != null && !sms.deletedBy.isEmpty()) ? " by " + sms.deletedBy : ""));
            if (outgoing) {
                // A deleted message replaces the grouped background with a deleted-style drawable
                // and grey text.
                msg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.message_reply_deleted));
                msg.setTextColor(ContextCompat.getColor(getContext(), R.color.weaveGray500));
            } else {
                msg.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.message_sent_deleted));
                msg.setTextColor(ContextCompat.getColor(getContext(), R.color.weaveGray500));
            }
        } else {
            msg.setText(sms.text);
            // Background and colour are set in both branches, so grey text from an earlier deleted
            // message on this view does not carry over.
            if (outgoing) {
                msg.setBackgroundResource(backgroundResource);
                msg.setTextColor(ContextCompat.getColor(getContext(), R.color.weaveGray600));

            } else {
                msg.setBackgroundResource(backgroundResource);
                msg.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }


        // Text taps open the menu with no image URL and the view item hidden. Taps on a deleted
        // message do nothing.
        this.msg.setOnClickListener(view -> {
            if (sms.getDeletedAt() == null) {
                PopupMenu itemMenu = getPopUp(view, sms.uuid, null);
                itemMenu.getMenu().findItem(R.id.view_message).setVisible(false);
                itemMenu.show();

            }
        });
    }


    public void setOnMessageClickedCallback(OnMessageClickedCallback onMessageClickedCallback) {
        this.onMessageClickedCallback = onMessageClickedCallback;
    }


    private void removeMMS() {
        LinearLayout mediaParent = findViewById(R.id.images_parent_layout);
        mediaParent.removeAllViews();
    }

    /**
     * Adds one image per media id, each 250dp tall with 44dp side margins and 10px vertical
     * margins. Images sit left when isOutgoing is true and right otherwise.
     */
    private void showMMS(List<String> mediaIds, boolean isOutgoing, String messageUUID) {
        for (String mediaId : mediaIds) {
            ImageView imgView = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) FormatUtils.convertDpToPx(250, getContext()));
            params.setMargins((int) FormatUtils.convertDpToPx(44,getContext()), 10, (int) FormatUtils.convertDpToPx(44, getContext()), 10);
            params.gravity = isOutgoing ? Gravity.LEFT : Gravity.RIGHT;
            imgView.setLayoutParams(params);
            imgView.setVisibility(View.VISIBLE);
            imgView.setBackground(getResources().getDrawable(isOutgoing ? R.drawable.message_sent_background_tapered : R.drawable.message_reply_background_tapered));
            // The same URL is both loaded here and handed to the popup for viewing.
            String url = CredentialPrefs.getBaseUrl("mobile/v2/sms/get_mms_image/" + mediaId);
            LinearLayout imagesParentLayout = findViewById(R.id.images_parent_layout);


            Target picassoTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Rounds the corners with a 5dp radius, then crops to fill the box.
                    imgView.setImageBitmap(ExtentionsKt.getRoundedCornerBitmap(bitmap, FormatUtils.convertDpToPx(5, getContext())));
                    imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                    imgView.setImageDrawable(errorDrawable);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // The placeholder is centred, not cropped, until the bitmap or error drawable
                    // arrives.
                    imgView.setImageDrawable(placeHolderDrawable);
                    imgView.setScaleType(ImageView.ScaleType.CENTER);
                }
            };

            // Picasso holds Targets only weakly. Storing the target as the tag keeps it reachable
            // while the image view lives, so the load result is not lost.
            imgView.setTag(picassoTarget);
            PicassoUtils.INSTANCE.getLoader()
                    .load(url)
                    .error(R.drawable.camera_placeholder)
                    .placeholder(getResources().getDrawable(R.drawable.camera_placeholder))
                    .into(picassoTarget);
            imgView.setOnClickListener(view -> {
                // Image taps show the view item, so choosing it sends this url to the callback.
                PopupMenu itemMenu = getPopUp(view, messageUUID, url);
                itemMenu.getMenu().findItem(R.id.view_message).setVisible(true);
                itemMenu.show();
            });

            imagesParentLayout.addView(imgView);
        }
    }

    /**
     * Builds the message menu but does not show it. Delete opens the confirmation dialog. Any
     * other item reports url only when both the callback and url are non-null. The listener
     * returns true, so every click counts as handled.
     */
    private PopupMenu getPopUp(View view, String messageUUID, final String url) {
        PopupMenu itemMenu = new PopupMenu(view.getContext(), view);
        itemMenu.getMenuInflater().inflate(R.menu.message_menu, itemMenu.getMenu());

        itemMenu.setOnMenuItemClickListener(item -> {
            if ((item.getItemId() == R.id.delete_message)) {
                new DeleteMessageDialog(this, view.getContext(), messageUUID).show();
            } else {
                if (onMessageClickedCallback != null && url != null) {
                    onMessageClickedCallback.viewImage(url);
                }
            }
            return true;
        });

        return itemMenu;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Caps the text width at two thirds of the new row width, rounded down; 900px gives 600px.
        int max = (w * 2) / 3;
        if (!maxWidthSet)
            msg.setMaxWidth(max);


    }

    /**
     * deleteMessage is called from DeleteMessageDialog after confirmation, and viewImage from the
     * image menu.
     */
    public interface OnMessageClickedCallback {
        void deleteMessage(String messageUUID);
        void viewImage(String url);
    }

}
