/*
 * Immutable value that identifies a binding by the method element declaring it and the module type
 * element contributing it, exposed through the Key.BindingMethodIdentifier accessors. Both must be
 * non-null, and the constructor throws NullPointerException naming the first null one.
 */
package dagger.internal.codegen;

import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;

final class AutoValue_Key_BindingMethodIdentifier extends Key.BindingMethodIdentifier {

  private final ExecutableElement bindingMethod;
  private final TypeElement contributingModule;

  AutoValue_Key_BindingMethodIdentifier(
      ExecutableElement bindingMethod,
      TypeElement contributingModule) {
    if (bindingMethod == null) {
      throw new NullPointerException("Null bindingMethod");
    }
    this.bindingMethod = bindingMethod;
    if (contributingModule == null) {
      throw new NullPointerException("Null contributingModule");
    }
    this.contributingModule = contributingModule;
  }

  @Override
  ExecutableElement bindingMethod() {
    return bindingMethod;
  }

  @Override
  TypeElement contributingModule() {
    return contributingModule;
  }

  @Override
  public String toString() {
    return "BindingMethodIdentifier{"
        + "bindingMethod=" + bindingMethod + ", "
        + "contributingModule=" + contributingModule
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Equal only when both the method and the module are equal, so the same method contributed
    // through two modules gives two distinct identifiers.
    if (o instanceof Key.BindingMethodIdentifier) {
      Key.BindingMethodIdentifier that = (Key.BindingMethodIdentifier) o;
      return (this.bindingMethod.equals(that.bindingMethod()))
          && (this.contributingModule.equals(that.contributingModule()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds in the method hash and then the module hash, multiplying by 1000003 before each XOR,
    // which keeps the hash consistent with equals.
    int h = 1;
    h *= 1000003;
    h ^= bindingMethod.hashCode();
    h *= 1000003;
    h ^= contributingModule.hashCode();
    return h;
  }

}
