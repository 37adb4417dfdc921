/*
 * Collects per-channel session counts as a list and ranks lists by their total sessions, so two
 * sites compare by summed visits no matter how those visits split across channels.
 */
package com.calnobex.factors.data;

import java.util.ArrayList;

/**
 * Sessions of a site per traffic channel.
 */
public class ChannelsVisits extends ArrayList<ChannelsVisits.ChannelVisits> implements Comparable<ChannelsVisits> {

    public void addChannelVisits(ChannelVisits channelVisits) {
        add(channelVisits);
    }

    /**
     * Sums the visits of every entry on each call; an empty list gives 0, and entries with 20 and
     * 35 visits give 55.
     */
    public int getVisits() {
        int visits = 0;
        for (ChannelVisits channelVisits : this) {
            visits += channelVisits.getVisits();
        }
        return visits;
    }

    @Override
    public int compareTo(ChannelsVisits o) {
        return Integer.compare(getVisits(), o.getVisits());
    }

    public static class ChannelVisits {
        private final String channel;
        private final int visits;
        private final double percent;

        public ChannelVisits(String channel, int visits, double percent) {
            this.channel = channel;
            this.visits = visits;
            this.percent = percent;
        }

        public String getChannel() {
            return channel;
        }

        public int getVisits() {
            return visits;
        }

        public double getPercent() {
            return percent;
        }

        /**
         * The percent is printed with one decimal in the default locale; for example, channel
         * "search" with 120 visits and 12.34 percent prints "search: 120 (12.3%)".
         */
        @Override
        public String toString() {
            return channel + ": " + visits + " (" + String.format("%.1f", percent) + "%)";
        }
    }
}
