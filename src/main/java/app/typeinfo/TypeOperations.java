package app.typeinfo;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;

/**
 * Queries over the type model's value types. Each member takes one or two of them and returns a
 * flag, a count, a related value or an indexed part. Members returning Variance give this
 * package's enum.
 */
public interface TypeOperations extends s_2 {
  n_2 A(i_2 type);
  
  e_2 A0(k_2 type);
  
  j_2 B(g_2 type);
  
  i_2 B0(d_2 type);
  
  boolean C(i_2 type);
  
  boolean C0(i_2 type);
  
  boolean D(d_2 type);
  
  TypeCheckerState.SupertypesPolicy D0(k_2 type);
  
  i_2 E(i_2 type, boolean flag);
  
  m_2 F(k_2 type, int index);
  
  int G(n_2 type);
  
  boolean H(k_2 type);
  
  Collection I(n_2 type);
  
  boolean J(n_2 first, n_2 second);
  
  o_2 K(n_2 type, int index);
  
  boolean L(k_2 type);
  
  boolean M(i_2 type);
  
  c_2 N(d_2 type);
  
  k_2 O(i_2 type);
  
  m_2 P(l_2 projections, int index);
  
  boolean Q(i_2 type);
  
  int S(l_2 projections);
  
  Variance T(o_2 parameter);
  
  k_2 U(k_2 type);
  
  List W(i_2 type);
  
  boolean X(o_2 parameter, n_2 type);
  
  boolean Z(k_2 type);
  
  k_2 a(g_2 type);
  
  d_2 b(k_2 type);
  
  boolean c(k_2 type);
  
  List c0(n_2 type);
  
  k_2 d(k_2 type, boolean flag);
  
  k_2 e(i_2 type);
  
  b_2 e0(d_2 type);
  
  n_2 f(k_2 type);
  
  boolean f0(n_2 type);
  
  k_2 g(g_2 type);
  
  boolean g0(k_2 type);
  
  boolean h0(i_2 type);
  
  boolean i(m_2 projection);
  
  i_2 j(m_2 projection);
  
  i_2 j0(i_2 type);
  
  g_2 k(i_2 type);
  
  boolean k0(n_2 type);
  
  boolean l(d_2 type);
  
  Variance l0(m_2 projection);
  
  f_2 m(g_2 type);
  
  k_2 m0(i_2 type);
  
  boolean n(k_2 type);
  
  k_2 n0(k_2 type, b_2 status);
  
  List o(o_2 parameter);
  
  i_2 o0(List types);
  
  boolean p(n_2 type);
  
  boolean p0(i_2 type);
  
  m_2 q(c_2 type);
  
  o_2 q0(n_2 type);
  
  boolean r(n_2 type);
  
  l_2 r0(k_2 type);
  
  boolean s(n_2 type);
  
  boolean s0(i_2 type);
  
  m_2 t(i_2 type, int index);
  
  Collection t0(k_2 type);
  
  boolean u(k_2 type);
  
  boolean u0(i_2 type);
  
  List v(k_2 type, n_2 other);
  
  boolean v0(i_2 type);
  
  boolean w(i_2 type);
  
  int w0(i_2 type);
  
  m_2 x(i_2 type);
  
  boolean x0(n_2 type);
  
  k_2 y(e_2 type);
  
  boolean y0(n_2 type);
}
