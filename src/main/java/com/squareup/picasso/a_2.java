/*
 * Base for a pending Picasso load. It holds the Picasso instance, the o_2 request, memory and
 * network policies, an error resource or drawable, a key, a tag and flags l and k, while
 * subclasses supply b and c. The target is held only through a_3, a weak reference registered with
 * picasso.k, so the target can be collected while the load is pending, after which k() returns
 * null.
 */
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

abstract class a_2<T> {

  /**
   * Keeps a strong link back to the owning a_2 in field a, so a reference taken from the queue
   * leads to its a_2.
   */
  static class a_3<M> extends WeakReference<M> {

      final a_2 a;

      public a_3(a_2 action, M referent, ReferenceQueue<? super M> queue) {
          super(referent, queue);
          this.a = action;
      }
  }

  final Picasso a;
  final o_2 b;
  final WeakReference<T> c;
  final boolean d;
  final int g;
  final Drawable h;
  final String i;
  final Object j;
  final int e;
  final int f;

  boolean l;
  boolean k;

  a_2(Picasso picasso, T target, o_2 request, int memoryPolicy, int networkPolicy,
      int errorResId, Drawable errorDrawable, String key, Object tag, boolean skipMemoryCache) {
    this.a = picasso;
    this.b = request;
    // A null target leaves c null, and k() then returns null.
    this.c = target == null ? null : new a_3<T>(this, target, picasso.k);
    this.e = memoryPolicy;
    this.f = networkPolicy;
    this.d = skipMemoryCache;
    this.g = errorResId;
    this.h = errorDrawable;
    this.i = key;
    // Falls back to this instance when no tag is given
    this.j = (tag != null ? tag : this);
  }

  abstract void b(Bitmap result, Picasso.LoadedFrom from);

  abstract void c();

  /**
   * Sets l, which l() reports afterwards.
   */
  void a() {
    l = true;
  }

  String d() {
    return i;
  }

  int e() {
    return e;
  }

  int f() {
    return f;
  }

  boolean l() {
    return l;
  }

  boolean m() {
    return k;
  }

  Picasso g() {
    return a;
  }

  Picasso.Priority h() {
    return b.r;
  }

  o_2 i() {
    return b;
  }

  /**
   * Null when there never was a target or when it has been collected.
   */
  T k() {
    return c == null ? null : c.get();
  }

  Object j() {
    return j;
  }
}
