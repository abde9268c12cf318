package com.ralronex.basiccommands.Utility;

/**
 * Formats the time left on a cooldown for the cooldown commands' messages.
 */
public class Util {

    // Gives whole seconds in words, for example 75 as "1 minute 15 seconds". Parts that are zero
    // are left out, and a unit of 1 is singular. 0 gives "0 seconds".
    public String Convert(int seconds) {
        int[] amounts = {seconds / 3600, seconds % 3600 / 60, seconds % 60};
        String[] units = {"hour", "minute", "second"};
        String time = "";
        for (int i = 0; i < amounts.length; i++) {
            if (amounts[i] != 0 || (i == 2 && time.isEmpty())) {
                time += " " + amounts[i] + " " + units[i] + (amounts[i] == 1 ? "" : "s");
            }
        }
        return time.trim();
    }
}
