/*
 * Immutable value pairing a BindingKey with a framework Class and a set of DependencyRequest
 * objects, read back through the FrameworkDependency accessors. The constructor rejects any null
 * argument with a NullPointerException naming it. That is why equals, hashCode and toString can
 * use the fields without null checks.
 */
package dagger.internal.codegen;

import com.google.common.collect.ImmutableSet;

final class AutoValue_FrameworkDependency extends FrameworkDependency {

  private final BindingKey bindingKey;
  private final Class<?> frameworkClass;
  private final ImmutableSet<DependencyRequest> dependencyRequests;

  AutoValue_FrameworkDependency(
      BindingKey bindingKey,
      Class<?> frameworkClass,
      ImmutableSet<DependencyRequest> dependencyRequests) {
    if (bindingKey == null) {
      throw new NullPointerException("Null bindingKey");
    }
    this.bindingKey = bindingKey;
    if (frameworkClass == null) {
      throw new NullPointerException("Null frameworkClass");
    }
    this.frameworkClass = frameworkClass;
    if (dependencyRequests == null) {
      throw new NullPointerException("Null dependencyRequests");
    }
    this.dependencyRequests = dependencyRequests;
  }

  @Override
  BindingKey bindingKey() {
    return bindingKey;
  }

  @Override
  Class<?> frameworkClass() {
    return frameworkClass;
  }

  @Override
  ImmutableSet<DependencyRequest> dependencyRequests() {
    return dependencyRequests;
  }

  @Override
  public String toString() {
    return "FrameworkDependency{"
        + "bindingKey=" + bindingKey + ", "
        + "frameworkClass=" + frameworkClass + ", "
        + "dependencyRequests=" + dependencyRequests
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Matches any FrameworkDependency through its accessors. All three fields must be equal, and
    // the request sets are compared as sets, so their order does not matter.
    if (o instanceof FrameworkDependency) {
      FrameworkDependency that = (FrameworkDependency) o;
      return (this.bindingKey.equals(that.bindingKey()))
          && (this.frameworkClass.equals(that.frameworkClass()))
          && (this.dependencyRequests.equals(that.dependencyRequests()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Multiplies by 1000003 and XORs in each field's hash in declaration order. It uses the same
    // fields as equals, so equal objects always hash equally.
    int h = 1;
    h *= 1000003;
    h ^= bindingKey.hashCode();
    h *= 1000003;
    h ^= frameworkClass.hashCode();
    h *= 1000003;
    h ^= dependencyRequests.hashCode();
    return h;
  }

}
