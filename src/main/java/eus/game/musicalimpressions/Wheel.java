/*
 * A thread that, after an initial delay, picks a random entry from a list once per frame and
 * passes it to a listener on this same thread. stopWheel clears a volatile flag that the loop
 * checks before each pick; an interrupt cuts a sleep short so that check happens at once rather
 * than after the frame. run returns only once that flag is cleared.
 */
package eus.game.musicalimpressions;

import java.util.ArrayList;
import java.util.Random;

public class Wheel extends Thread {
    public int currentIndex;
    private ArrayList<String> texts;
    /**
     * Starts true in the constructor and is only cleared by stopWheel; volatile so the loop sees a
     * change made from the caller's thread.
     */
    private volatile boolean isStarted;

    private WheelListener wheelListener;

    private long startIn;
    private long frameDuration;

    public Wheel(WheelListener wheelListener, ArrayList<String> p_arrTexts, long p_frameDurationInMillis, long p_startInMillis)
    {
        texts = p_arrTexts;
        this.wheelListener = wheelListener;
        frameDuration = p_frameDurationInMillis;
        startIn = p_startInMillis;

        currentIndex = 0;

        isStarted = true;
    }

    /**
     * Draws uniformly with replacement, so the same entry can come up twice in a row; an empty
     * list makes nextInt throw.
     */
    public void nextText()
    {
        final Random myRandom = new Random();
        currentIndex = myRandom.nextInt(texts.size());
    }

    @Override
    public void run() {
        boolean bRunning = false;

        try {
            Thread.sleep(startIn);
            bRunning = true;
        }
        catch (InterruptedException e) {}

        while (true)
        {
            while (bRunning)
            {
                if (isStarted) {
                    nextText();
                    if (wheelListener != null) {
                        wheelListener.nextText(texts.get(currentIndex));
                    }
                }
                else
                {
                    interrupt();
                    return;
                }

                try
                {
                    Thread.sleep(frameDuration);
                    bRunning = true;
                }
                catch (InterruptedException e)
                {
                    bRunning = false;
                }
            }
            // an interrupted sleep skips one pass, then the wheel checks isStarted again
            bRunning = true;
        }
    }

    public void stopWheel() {
        isStarted = false;
    }

    interface WheelListener {
        void nextText(String str);
    }
}
