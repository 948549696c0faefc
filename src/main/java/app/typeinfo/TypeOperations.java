/*
 * Declares a set of abstract type-system operations over the kotlin-reflect type model markers, as
 * an interface that extends TypeSystemOptimizationContext and so carries that context's members
 * too. No method has a body here, so all behaviour comes from an implementing class. Most members
 * take a marker, such as a constructor, argument list, projection or parameter, and return another
 * marker, a boolean, an int or a collection. Two return this package's Variance, which
 * VarianceMapperKt.toProjection can produce from the kotlin-reflect constants.
 */
package app.typeinfo;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.CapturedTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.DefinitelyNotNullTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.DynamicTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.FlexibleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.SimpleTypeMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentListMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeArgumentMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeParameterMarker;
import kotlin.reflect.jvm.internal.impl.types.model.TypeSystemOptimizationContext;

public interface TypeOperations extends TypeSystemOptimizationContext {
  TypeConstructorMarker A(KotlinTypeMarker type);
  
  DefinitelyNotNullTypeMarker A0(SimpleTypeMarker type);
  
  /**
   * RawTypeMarker has no import, so it must resolve to a type in app.typeinfo rather than to one
   * in the kotlin-reflect model package.
   */
  RawTypeMarker B(FlexibleTypeMarker type);
  
  KotlinTypeMarker B0(CapturedTypeMarker type);
  
  boolean C(KotlinTypeMarker type);
  
  boolean C0(KotlinTypeMarker type);
  
  boolean D(CapturedTypeMarker type);
  
  TypeCheckerState.SupertypesPolicy D0(SimpleTypeMarker type);
  
  KotlinTypeMarker E(KotlinTypeMarker type, boolean flag);
  
  /**
   * Several members pair a marker with an int index; the range of valid indices is set by the
   * implementation, not by this declaration.
   */
  TypeArgumentMarker F(SimpleTypeMarker type, int index);
  
  int G(TypeConstructorMarker type);
  
  boolean H(SimpleTypeMarker type);
  
  /**
   * Collection, List and the other collection results here are raw types, so the signatures fix no
   * element type and callers must cast what they read.
   */
  Collection I(TypeConstructorMarker type);
  
  boolean J(TypeConstructorMarker first, TypeConstructorMarker second);
  
  TypeParameterMarker K(TypeConstructorMarker type, int index);
  
  boolean L(SimpleTypeMarker type);
  
  boolean M(KotlinTypeMarker type);
  
  CapturedTypeConstructorMarker N(CapturedTypeMarker type);
  
  SimpleTypeMarker O(KotlinTypeMarker type);
  
  TypeArgumentMarker P(TypeArgumentListMarker projections, int index);
  
  boolean Q(KotlinTypeMarker type);
  
  int S(TypeArgumentListMarker projections);
  
  /**
   * The return type resolves to app.typeinfo.Variance, not kotlin-reflect's Variance, because that
   * class is not imported; the same holds for l0.
   */
  Variance T(TypeParameterMarker parameter);
  
  SimpleTypeMarker U(SimpleTypeMarker type);
  
  List W(KotlinTypeMarker type);
  
  boolean X(TypeParameterMarker parameter, TypeConstructorMarker type);
  
  boolean Z(SimpleTypeMarker type);
  
  SimpleTypeMarker a(FlexibleTypeMarker type);
  
  CapturedTypeMarker b(SimpleTypeMarker type);
  
  boolean c(SimpleTypeMarker type);
  
  List c0(TypeConstructorMarker type);
  
  SimpleTypeMarker d(SimpleTypeMarker type, boolean flag);
  
  SimpleTypeMarker e(KotlinTypeMarker type);
  
  CaptureStatus e0(CapturedTypeMarker type);
  
  TypeConstructorMarker f(SimpleTypeMarker type);
  
  boolean f0(TypeConstructorMarker type);
  
  SimpleTypeMarker g(FlexibleTypeMarker type);
  
  boolean g0(SimpleTypeMarker type);
  
  boolean h0(KotlinTypeMarker type);
  
  boolean i(TypeArgumentMarker projection);
  
  KotlinTypeMarker j(TypeArgumentMarker projection);
  
  KotlinTypeMarker j0(KotlinTypeMarker type);
  
  FlexibleTypeMarker k(KotlinTypeMarker type);
  
  boolean k0(TypeConstructorMarker type);
  
  boolean l(CapturedTypeMarker type);
  
  Variance l0(TypeArgumentMarker projection);
  
  DynamicTypeMarker m(FlexibleTypeMarker type);
  
  SimpleTypeMarker m0(KotlinTypeMarker type);
  
  boolean n(SimpleTypeMarker type);
  
  SimpleTypeMarker n0(SimpleTypeMarker type, CaptureStatus status);
  
  List o(TypeParameterMarker parameter);
  
  /**
   * Takes a raw List of types and is the only member whose sole parameter is not a marker.
   */
  KotlinTypeMarker o0(List types);
  
  boolean p(TypeConstructorMarker type);
  
  boolean p0(KotlinTypeMarker type);
  
  TypeArgumentMarker q(CapturedTypeConstructorMarker type);
  
  TypeParameterMarker q0(TypeConstructorMarker type);
  
  boolean r(TypeConstructorMarker type);
  
  TypeArgumentListMarker r0(SimpleTypeMarker type);
  
  boolean s(TypeConstructorMarker type);
  
  boolean s0(KotlinTypeMarker type);
  
  TypeArgumentMarker t(KotlinTypeMarker type, int index);
  
  Collection t0(SimpleTypeMarker type);
  
  boolean u(SimpleTypeMarker type);
  
  boolean u0(KotlinTypeMarker type);
  
  /**
   * v takes two different marker kinds, a simple type and a constructor, and returns a raw List.
   */
  List v(SimpleTypeMarker type, TypeConstructorMarker other);
  
  boolean v0(KotlinTypeMarker type);
  
  boolean w(KotlinTypeMarker type);
  
  int w0(KotlinTypeMarker type);
  
  TypeArgumentMarker x(KotlinTypeMarker type);
  
  boolean x0(TypeConstructorMarker type);
  
  SimpleTypeMarker y(DefinitelyNotNullTypeMarker type);
  
  boolean y0(TypeConstructorMarker type);
}
