/*
 * Collects recipients, CC and BCC addresses, a subject and a body through chained setters that
 * each return the builder. It then turns them into a mailto URI inside an ACTION_SENDTO intent,
 * launched directly by send or through a system chooser. Each launch rebuilds the URI from the
 * current fields, so the builder can be changed and reused between calls.
 */
package com.nornevel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmailIntentBuilder {
        /**
         * These package-private lists start empty. Subject and body default to empty strings, so
         * they still appear as empty parameters.
         */
        List<String> recipients = new ArrayList<>();
        List<String> ccs = new ArrayList<>();
        List<String> bccs = new ArrayList<>();
        String subject = "";
        String body = "";

        public EmailIntentBuilder addRecipient(String address){
            recipients.add(address);
            return this;
        }

        public EmailIntentBuilder addRecipients(String... address){
            recipients.addAll(Arrays.asList(address));
            return this;
        }

        public EmailIntentBuilder addRecipients(List<String> addresses){
            recipients.addAll(addresses);
            return this;
        }

        public EmailIntentBuilder setSubject(String subject) {
            this.subject = subject;
            return this;
        }

        public EmailIntentBuilder setBody(String body) {
            this.body = body;
            return this;
        }

        public EmailIntentBuilder addCc(String address){
            ccs.add(address);
            return this;
        }

        public EmailIntentBuilder addCcs(String... address){
            ccs.addAll(Arrays.asList(address));
            return this;
        }

        public EmailIntentBuilder addCcs(List<String> address){
            ccs.addAll(address);
            return this;
        }

        public EmailIntentBuilder addBcc(String address){
            bccs.add(address);
            return this;
        }

        public EmailIntentBuilder addBccs(String... address){
            bccs.addAll(Arrays.asList(address));
            return this;
        }

        public EmailIntentBuilder addBccs(List<String> address){
            bccs.addAll(address);
            return this;
        }

        private Uri getUri(){
            StringBuffer buffer = new StringBuffer();
            buffer.append("mailto:");
            // Addresses are appended as given, without encoding, each followed by a comma, the
            // last included: a@x and b@y give mailto:a@x,b@y,?subject=...
            for(String recipient : recipients){
                buffer.append(recipient);
                buffer.append(',');
            }

            // Subject and body are percent-encoded, so "Hi there" becomes Hi%20there, and both
            // parameters are always present even when empty.
            buffer.append("?subject=");buffer.append(Uri.encode(subject));

            // The cc and bcc parameters are added only when they have addresses.
            if(!ccs.isEmpty()){
                buffer.append("&cc=");
                for(String recipient : ccs){
                    buffer.append(recipient);
                    buffer.append(',');
                }
            }

            if(!bccs.isEmpty()){
                buffer.append("&bcc=");
                for(String recipient : bccs){
                    buffer.append(recipient);
                    buffer.append(',');
                }
            }
            buffer.append("&body=");buffer.append(Uri.encode(body));

            return Uri.parse(buffer.toString());
        }

        /**
         * get the email intent
         */
        public Intent getIntent()
        {
            return new Intent(Intent.ACTION_SENDTO, getUri());
        }

        public void showChooser(Activity activity)
        {
            // Wraps the intent in a system chooser with a fixed title.
            activity.startActivity(Intent.createChooser(getIntent(), "Send email..."));
        }

        public boolean send(Context context)
        {
            // Any exception from startActivity, such as ActivityNotFoundException when no app
            // handles mailto, is returned as false instead of being thrown.
            try{
                context.startActivity(getIntent());
            }
            catch (Exception e){
                return false;
            }
            return true;
        }
}
