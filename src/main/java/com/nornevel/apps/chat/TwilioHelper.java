package com.nornevel.apps.chat;

import com.twilio.chat.Channel;

import org.apache.commons.lang3.StringUtils;

public class TwilioHelper {

    /**
     * The unique name wins over the friendly name. Returns null when both are blank.
     */
    public static String getUsableChannelName(Channel channel) {
        // unique name takes priority over everything else
        if (!StringUtils.isBlank(channel.getUniqueName())) {
            return channel.getUniqueName();
        }

        // if it isnt found, return friendly name
        if (!StringUtils.isBlank(channel.getFriendlyName())) {
            return channel.getFriendlyName();
        }

        // neither name is set, so just returns null
        return null;
    }

    /**
     * A channel counts as direct when its usable name contains the "::DM::" marker.
     */
    public static boolean isDirectChannel(Channel channel) {
        String name = getUsableChannelName(channel);
        return name != null && name.contains("::DM::");
    }

}
