// Stand-in for the payment SDK: the payment SDK's renamed dagger.MembersInjector (a thin alias).
package va;

public interface MembersInjector<T> extends dagger.MembersInjector<T> {
}
