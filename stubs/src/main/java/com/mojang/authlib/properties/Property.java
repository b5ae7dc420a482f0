// Stand-in for Mojang's authlib: one named property of a profile, such as a skin texture.
package com.mojang.authlib.properties;

public record Property(String name, String value) {
}
