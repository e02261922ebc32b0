package ir.talveto.talveto;

/**
 * Class for reset backPressOnce flag for main activity
 *
 * @see MainActivity
 */
class MainFlagResetRunnable implements Runnable {

    /**
     * Associated MainActivity
     */
    final MainActivity mainActivity;

    /**
     * Returns a new runnable object
     * @param mainActivity host activity
     */
    MainFlagResetRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        // Clearing the flag means the next back press counts as a first press again.
        mainActivity.backPressedOnce = false;
    }
}
