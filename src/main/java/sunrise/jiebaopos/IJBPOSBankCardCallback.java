package sunrise.jiebaopos;

/** Receiver of bank-card events on the JieBao terminal. */
public interface IJBPOSBankCardCallback {
}
