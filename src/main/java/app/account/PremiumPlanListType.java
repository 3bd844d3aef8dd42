/*
 * Holds the generic type List<? extends ProductDetailsHolder> at runtime, so Gson can read a JSON
 * list of plans into it.
 */
package app.account;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import billing.ProductDetailsHolder;

/**
 * Subclassing keeps the type argument in the generic superclass, where TypeToken reads it.
 */
public final class PremiumPlanListType extends TypeToken<List<? extends ProductDetailsHolder>> {
}
