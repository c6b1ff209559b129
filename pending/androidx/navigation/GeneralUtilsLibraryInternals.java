package androidx.navigation;

import ck.a1_2;
import ck.c0_2;
import ck.c1_2;
import ck.d1_2;
import ck.e1_2;
import ck.g1_2;
import ck.h1_2;
import ck.k0_2;
import ck.m0_2;
import ck.w0_2;
import ck.y_2;
import ck.z0_2;
import ej.u_2;
import oi.d0_2;
import oi.h0_2;
import oi.n0_2;
import oi.p0_2;
import oi.q0_2;
import oi.r0_2;
import ri.s0_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import static androidx.navigation.GeneralUtils.*;

/**
 * Kotlin-reflect type helpers and the media3 TTML style merge that were merged into GeneralUtils.
 * Nothing in the app calls them; they were moved here unchanged so GeneralUtils compiles without
 * the library-internal types (kotlin-reflect internals, package-private TtmlStyle).
 */
public class GeneralUtilsLibraryInternals {
    public static final c0_2 getEnhancement(c0_2 type) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "$this$getEnhancement");
        // Returns null for any type that is not an e1_2.
        return type instanceof e1_2 ? ((e1_2) type).m0() : null;
    }

    public static final g1_2 inheritEnhancement(g1_2 type, c0_2 origin) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "$this$inheritEnhancement");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(origin, "origin");
        return wrapEnhancement(type, getEnhancement(origin));
    }

    public static final boolean isGetterOfUnderlyingPropertyOfInlineClass(oi.q_2 descriptor) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptor, "$this$isGetterOfUnderlyingPropertyOfInlineClass");
        if (descriptor instanceof d0_2) {
            oi.c0_2 property = ((d0_2) descriptor).Z();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(property, "correspondingProperty");
            if (isUnderlyingPropertyOfInlineClass(property)) {
                return true;
            }
        }
        return false;
    }

    public static final boolean isInlineClass(oi.j_2 declaration) {
        return declaration instanceof oi.e_2 && ((oi.e_2) declaration).isInline();
    }

    public static final boolean isInlineClassThatRequiresMangling(c0_2 type) {
        oi.g_2 descriptor = type.Q0().o();
        return descriptor != null ? isInlineClass(descriptor) : false;
    }

    public static final boolean isUnderlyingPropertyOfInlineClass(r0_2 property) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(property, "$this$isUnderlyingPropertyOfInlineClass");
        oi.j_2 container = property.b_5();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(container, "this.containingDeclaration");
        if (!isInlineClass(container)) {
            return false;
        }
        oi.j_2 underlyingParameter = getInlineClassUnderlyingParameter((oi.e_2) container);
        // Matched by name only. With no underlying parameter, the property name is compared
        // against null.
        return kotlin.jvm.internal.Intrinsics.areEqual(underlyingParameter != null ? underlyingParameter.getName() : null, property.getName());
    }

    public static final ej.l_2 toJvmDescriptor(c0_2 type) {
        return (ej.l_2) al.o_2.d0(type, u_2.k, jk.b_2.b_4);
    }

    public static s3.f_2 mergeTargets(s3.f_2 target, String[] ids, Map map) {
        if (target == null) {
            if (ids == null) {
                return null;
            }
            if (ids.length == 1) {
                // This returns the map's own instance, not a fresh one. Passing it back in as
                // target hands that shared entry to a().
                return (s3.f_2) map.get(ids[0]);
            }
            if (ids.length > 1) {
                s3.f_2 merged = new s3.f_2();
                for (String id : ids) {
                    merged.a((s3.f_2) map.get(id));
                }
                return merged;
            }
        } else {
            if (ids == null || ids.length != 1) {
                if (ids != null && ids.length > 1) {
                    for (String id : ids) {
                        target.a((s3.f_2) map.get(id));
                    }
                }
                return target;
            }
            target.a((s3.f_2) map.get(ids[0]));
        }
        // When target was null, this is reached only with an empty ids array, so the result is
        // null.
        return target;
    }

    public static c1_2 substituteTypeParameters(List typeParameters, a1_2 originalSubstitution, oi.j_2 newContainingDeclaration, List result) {
        if (originalSubstitution == null) {
            // throwNullArgument always throws; the throw null only ends control flow for the
            // compiler.
            throwNullArgument(1);
            throw null;
        }
        if (newContainingDeclaration == null) {
            throwNullArgument(2);
            throw null;
        }
        if (result == null) {
            throwNullArgument(3);
            throw null;
        }
        // A null from the internal call means a bound could not be substituted. It surfaces here
        // as an AssertionError.
        c1_2 substitutor = substituteTypeParametersInternal(typeParameters, originalSubstitution, newContainingDeclaration, result, null);
        if (substitutor == null) {
            throw new AssertionError("Substitution failed");
        }
        return substitutor;
    }

    public static c1_2 substituteTypeParametersInternal(List typeParameters, a1_2 originalSubstitution, oi.j_2 newContainingDeclaration, List result, boolean[] wereChanges) {
        if (originalSubstitution == null) {
            throwNullArgument(6);
            throw null;
        }
        if (newContainingDeclaration == null) {
            throwNullArgument(7);
            throw null;
        }
        if (result == null) {
            throwNullArgument(8);
            throw null;
        }
        HashMap substitutionMap = new HashMap<>();
        HashMap substitutedParameters = new HashMap<>();
        int i = 0;
        // The first pass creates and registers every new parameter before any bound is
        // substituted. A bound may refer to any parameter in the list, including one later in the
        // order.
        for (n0_2 typeParameter : (List<n0_2>) typeParameters) {
            ri.k_2 substituted = s0_2.M0(newContainingDeclaration, typeParameter.getAnnotations(), typeParameter.A(), typeParameter.m(), typeParameter.getName(), i, typeParameter.Q());
            substitutionMap.put(typeParameter.j(), new z0_2(substituted.p()));
            substitutedParameters.put(typeParameter, substituted);
            result.add(substituted);
            i++;
        }
        c1_2 substitutor = c1_2.f(originalSubstitution, w0_2.a_2.c(w0_2.b, substitutionMap));
        for (n0_2 typeParameter : (List<n0_2>) typeParameters) {
            s0_2 substituted = (s0_2) substitutedParameters.get(typeParameter);
            for (c0_2 upperBound : typeParameter.getUpperBounds()) {
                c0_2 substitutedBound = substitutor.k(upperBound, h1_2.IN_VARIANCE);
                if (substitutedBound == null) {
                    // When this returns null, result already holds every new parameter.
                    return null;
                }
                // wereChanges[0] is only ever set to true, so the caller must pass it in as false.
                if (substitutedBound != upperBound && wereChanges != null) {
                    wereChanges[0] = true;
                }
                substituted.K0();
                if (androidx.activity.o_2.Q(substitutedBound)) {
                    continue;
                }
                substituted.l.add(substitutedBound);
            }
            substituted.K0();
            substituted.m = true;
        }
        return substitutor;
    }

    public static final q0_2 getInlineClassUnderlyingParameter(oi.e_2 classDescriptor) {
        oi.a_2 constructor;
        List<q0_2> parameters;
        // Returns null when the class is not inline or when either lookup yields null.
        if (!classDescriptor.isInline() || (constructor = classDescriptor.I()) == null || (parameters = constructor.g()) == null) {
            return null;
        }
        return CollectionsKt.singleOrNull(parameters);
    }

    public static final g1_2 wrapEnhancement(g1_2 type, c0_2 enhancement) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "$this$wrapEnhancement");
        // With no enhancement, the type is returned unchanged.
        if (enhancement == null) {
            return type;
        }
        g1_2 wrapped;
        if (type instanceof k0_2) {
            wrapped = new m0_2((k0_2) type, enhancement);
        } else {
            // Only k0_2 and ck.w_2 types can be wrapped; any other type throws.
            if (!(type instanceof ck.w_2)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            wrapped = new y_2((ck.w_2) type, enhancement);
        }
        return wrapped;
    }

    public static String computeJvmDescriptor(oi.q_2 descriptor, int flags) {
        boolean returnsVoid = false;
        // Bit 1 appends the return type and bit 2 prepends the name. computeJvmSignature passes 3
        // for both.
        boolean withReturnType = (flags & 1) != 0;
        boolean withName = (flags & 2) != 0;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptor, "$this$computeJvmDescriptor");
        StringBuilder sb = new StringBuilder();
        if (withName) {
            String name;
            // Per JVM descriptor rules, constructors are named <init> and, when a return type is
            // requested, always end in V.
            if (descriptor instanceof oi.i_2) {
                name = "<init>";
            } else {
                name = descriptor.getName().b();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "name.asString()");
            }
            sb.append(name);
        }
        sb.append("(");
        p0_2 receiver = descriptor.T();
        // An extension receiver becomes the first JVM parameter, so its type comes before the
        // declared parameters.
        if (receiver != null) {
            c0_2 type = receiver.getType();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "it.type");
            sb.append(toJvmDescriptor(type));
        }
        Iterator<q0_2> iterator = descriptor.g().iterator();
        while (iterator.hasNext()) {
            p0_2 parameter = iterator.next();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(parameter, "parameter");
            c0_2 type = parameter.getType();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(type, "parameter.type");
            sb.append(toJvmDescriptor(type));
        }
        sb.append(")");
        if (withReturnType) {
            if (!(descriptor instanceof oi.i_2)) {
                c0_2 returnType = descriptor.i();
                kotlin.jvm.internal.Intrinsics.checkNotNull(returnType);
                if (li.j_2.J(returnType)) {
                    c0_2 checkedReturnType = descriptor.i();
                    kotlin.jvm.internal.Intrinsics.checkNotNull(checkedReturnType);
                    if (!d1_2.f(checkedReturnType) && !(descriptor instanceof d0_2)) {
                        returnsVoid = true;
                    }
                }
            } else {
                returnsVoid = true;
            }
            if (returnsVoid) {
                sb.append("V");
            } else {
                c0_2 returnType = descriptor.i();
                kotlin.jvm.internal.Intrinsics.checkNotNull(returnType);
                sb.append(toJvmDescriptor(returnType));
            }
        }
        String result = sb.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
        return result;
    }

    public static final String computeJvmSignature(oi.a_2 descriptor) {
        oi.e_2 classDescriptor;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(descriptor, "$this$computeJvmSignature");
        if (oj.f_2.o(descriptor)) {
            return null;
        }
        oi.j_2 container = descriptor.b_5();
        if (container instanceof oi.e_2) {
            classDescriptor = (oi.e_2) container;
        } else {
            classDescriptor = null;
        }
        if (classDescriptor != null) {
            lj.d_2 name = classDescriptor.getName();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "classDescriptor.name");
            if (name.b) {
                return null;
            }
            oi.a_2 original = descriptor.a();
            h0_2 function = !(original instanceof h0_2) ? null : (h0_2) original;
            if (function != null) {
                return ai.e_2.r(classDescriptor, computeJvmDescriptor(function, 3));
            }
            return null;
        }
        return null;
    }
}
