package state;

/**
 * Whether the boot receiver has already started the lock service in this process.
 */
public final class ServiceState {
    public static boolean running;
}
