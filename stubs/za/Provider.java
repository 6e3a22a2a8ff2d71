// Stand-in for the payment SDK: the payment SDK's renamed javax.inject.Provider (a thin alias).
package za;

public interface Provider<T> extends javax.inject.Provider<T> {
}
