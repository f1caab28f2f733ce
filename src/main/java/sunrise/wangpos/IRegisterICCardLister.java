package sunrise.wangpos;

/** Told when a terminal's card reader has found a card and is ready for APDUs. */
public interface IRegisterICCardLister {
    /**
     * Carries no data; it only signals readiness.
     */
    void ready();
}
