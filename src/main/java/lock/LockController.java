package lock;

/** The lock service as the lock views and their controllers see it (implemented by IosLockService). */
public interface LockController {
    void lockScreen();

    void slideLockView(boolean slideUp);

    boolean isFlashOn();
}
