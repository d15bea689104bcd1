/*
 * Immutable holder behind the CompilerOptions accessors. It holds seven settings: three booleans,
 * three diagnostic Kinds and a ValidationType, all fixed at construction and read back through the
 * overridden methods. In this file instances come only through the nested Builder, whose build
 * checks that every setting was supplied before it calls the private constructor. equals and
 * hashCode cover all seven settings, so two options with equal settings behave as the same map
 * key. toString lists each setting by name.
 */
package dagger.internal.codegen;

import javax.tools.Diagnostic.Kind;

final class AutoValue_CompilerOptions extends CompilerOptions {

  private final boolean usesProducers;
  private final boolean writeProducerNameInToken;
  private final Kind nullableValidationKind;
  private final Kind privateMemberValidationKind;
  private final Kind staticMemberValidationKind;
  private final boolean ignorePrivateAndStaticInjectionForComponent;
  private final ValidationType scopeCycleValidationType;

  /**
   * The object arguments are checked in parameter order, and the first null one throws
   * NullPointerException naming it. The booleans are primitive and need no check.
   */
  private AutoValue_CompilerOptions(
      boolean usesProducers,
      boolean writeProducerNameInToken,
      Kind nullableValidationKind,
      Kind privateMemberValidationKind,
      Kind staticMemberValidationKind,
      boolean ignorePrivateAndStaticInjectionForComponent,
      ValidationType scopeCycleValidationType) {
    this.usesProducers = usesProducers;
    this.writeProducerNameInToken = writeProducerNameInToken;
    if (nullableValidationKind == null) {
      throw new NullPointerException("Null nullableValidationKind");
    }
    this.nullableValidationKind = nullableValidationKind;
    if (privateMemberValidationKind == null) {
      throw new NullPointerException("Null privateMemberValidationKind");
    }
    this.privateMemberValidationKind = privateMemberValidationKind;
    if (staticMemberValidationKind == null) {
      throw new NullPointerException("Null staticMemberValidationKind");
    }
    this.staticMemberValidationKind = staticMemberValidationKind;
    this.ignorePrivateAndStaticInjectionForComponent = ignorePrivateAndStaticInjectionForComponent;
    if (scopeCycleValidationType == null) {
      throw new NullPointerException("Null scopeCycleValidationType");
    }
    this.scopeCycleValidationType = scopeCycleValidationType;
  }

  @Override
  boolean usesProducers() {
    return usesProducers;
  }

  @Override
  boolean writeProducerNameInToken() {
    return writeProducerNameInToken;
  }

  @Override
  Kind nullableValidationKind() {
    return nullableValidationKind;
  }

  @Override
  Kind privateMemberValidationKind() {
    return privateMemberValidationKind;
  }

  @Override
  Kind staticMemberValidationKind() {
    return staticMemberValidationKind;
  }

  @Override
  boolean ignorePrivateAndStaticInjectionForComponent() {
    return ignorePrivateAndStaticInjectionForComponent;
  }

  @Override
  ValidationType scopeCycleValidationType() {
    return scopeCycleValidationType;
  }

  @Override
  public String toString() {
    return "CompilerOptions{"
        + "usesProducers=" + usesProducers + ", "
        + "writeProducerNameInToken=" + writeProducerNameInToken + ", "
        + "nullableValidationKind=" + nullableValidationKind + ", "
        + "privateMemberValidationKind=" + privateMemberValidationKind + ", "
        + "staticMemberValidationKind=" + staticMemberValidationKind + ", "
        + "ignorePrivateAndStaticInjectionForComponent=" + ignorePrivateAndStaticInjectionForComponent + ", "
        + "scopeCycleValidationType=" + scopeCycleValidationType
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any CompilerOptions, not only this class, and compares through the other object's
    // accessors. The Kind and ValidationType values are compared with equals.
    if (o instanceof CompilerOptions) {
      CompilerOptions that = (CompilerOptions) o;
      return (this.usesProducers == that.usesProducers())
          && (this.writeProducerNameInToken == that.writeProducerNameInToken())
          && (this.nullableValidationKind.equals(that.nullableValidationKind()))
          && (this.privateMemberValidationKind.equals(that.privateMemberValidationKind()))
          && (this.staticMemberValidationKind.equals(that.staticMemberValidationKind()))
          && (this.ignorePrivateAndStaticInjectionForComponent == that.ignorePrivateAndStaticInjectionForComponent())
          && (this.scopeCycleValidationType.equals(that.scopeCycleValidationType()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order: the running value is multiplied by 1000003, then the
    // field's hash is XORed in, and int overflow wraps. Booleans contribute 1231 for true and 1237
    // for false, the values Boolean.hashCode gives, so equal options always hash equally.
    int h = 1;
    h *= 1000003;
    h ^= usesProducers ? 1231 : 1237;
    h *= 1000003;
    h ^= writeProducerNameInToken ? 1231 : 1237;
    h *= 1000003;
    h ^= nullableValidationKind.hashCode();
    h *= 1000003;
    h ^= privateMemberValidationKind.hashCode();
    h *= 1000003;
    h ^= staticMemberValidationKind.hashCode();
    h *= 1000003;
    h ^= ignorePrivateAndStaticInjectionForComponent ? 1231 : 1237;
    h *= 1000003;
    h ^= scopeCycleValidationType.hashCode();
    return h;
  }

  /**
   * Mutable collector for the seven settings. The booleans are held boxed so that null can mark a
   * setting that was never given, which build then reports.
   */
  static final class Builder implements CompilerOptions.Builder {
    private Boolean usesProducers;
    private Boolean writeProducerNameInToken;
    private Kind nullableValidationKind;
    private Kind privateMemberValidationKind;
    private Kind staticMemberValidationKind;
    private Boolean ignorePrivateAndStaticInjectionForComponent;
    private ValidationType scopeCycleValidationType;
    Builder() {
    }
    /**
     * Copies all seven settings from an existing options object, so the builder starts complete
     * and a caller can change a few settings and build a modified copy.
     */
    Builder(CompilerOptions source) {
      this.usesProducers = source.usesProducers();
      this.writeProducerNameInToken = source.writeProducerNameInToken();
      this.nullableValidationKind = source.nullableValidationKind();
      this.privateMemberValidationKind = source.privateMemberValidationKind();
      this.staticMemberValidationKind = source.staticMemberValidationKind();
      this.ignorePrivateAndStaticInjectionForComponent = source.ignorePrivateAndStaticInjectionForComponent();
      this.scopeCycleValidationType = source.scopeCycleValidationType();
    }
    /**
     * Each setter stores its value and returns this builder for chaining. Setting twice keeps the
     * last value, and a null passed to an object setter leaves that setting missing.
     */
    @Override
    public CompilerOptions.Builder usesProducers(boolean usesProducers) {
      this.usesProducers = usesProducers;
      return this;
    }
    @Override
    public CompilerOptions.Builder writeProducerNameInToken(boolean writeProducerNameInToken) {
      this.writeProducerNameInToken = writeProducerNameInToken;
      return this;
    }
    @Override
    public CompilerOptions.Builder nullableValidationKind(Kind nullableValidationKind) {
      this.nullableValidationKind = nullableValidationKind;
      return this;
    }
    @Override
    public CompilerOptions.Builder privateMemberValidationKind(Kind privateMemberValidationKind) {
      this.privateMemberValidationKind = privateMemberValidationKind;
      return this;
    }
    @Override
    public CompilerOptions.Builder staticMemberValidationKind(Kind staticMemberValidationKind) {
      this.staticMemberValidationKind = staticMemberValidationKind;
      return this;
    }
    @Override
    public CompilerOptions.Builder ignorePrivateAndStaticInjectionForComponent(boolean ignorePrivateAndStaticInjectionForComponent) {
      this.ignorePrivateAndStaticInjectionForComponent = ignorePrivateAndStaticInjectionForComponent;
      return this;
    }
    @Override
    public CompilerOptions.Builder scopeCycleValidationType(ValidationType scopeCycleValidationType) {
      this.scopeCycleValidationType = scopeCycleValidationType;
      return this;
    }
    @Override
    public CompilerOptions build() {
      // Collects the name of every unset setting, each preceded by a space, instead of failing at
      // the first one, so the message names all of them. With usesProducers and
      // scopeCycleValidationType unset it reads "Missing required properties: usesProducers
      // scopeCycleValidationType".
      String missing = "";
      if (this.usesProducers == null) {
        missing += " usesProducers";
      }
      if (this.writeProducerNameInToken == null) {
        missing += " writeProducerNameInToken";
      }
      if (this.nullableValidationKind == null) {
        missing += " nullableValidationKind";
      }
      if (this.privateMemberValidationKind == null) {
        missing += " privateMemberValidationKind";
      }
      if (this.staticMemberValidationKind == null) {
        missing += " staticMemberValidationKind";
      }
      if (this.ignorePrivateAndStaticInjectionForComponent == null) {
        missing += " ignorePrivateAndStaticInjectionForComponent";
      }
      if (this.scopeCycleValidationType == null) {
        missing += " scopeCycleValidationType";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      // Reached only when all seven are non-null, so the boxed Booleans unbox without error and
      // the constructor's null checks cannot fire.
      return new AutoValue_CompilerOptions(
          this.usesProducers,
          this.writeProducerNameInToken,
          this.nullableValidationKind,
          this.privateMemberValidationKind,
          this.staticMemberValidationKind,
          this.ignorePrivateAndStaticInjectionForComponent,
          this.scopeCycleValidationType);
    }
  }

}
