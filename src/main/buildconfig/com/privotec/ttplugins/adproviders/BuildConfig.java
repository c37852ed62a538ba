// The build's constants: Maven copies this file to target/generated-sources/buildconfig and puts in
// the values from pom.xml.
package com.privotec.ttplugins.adproviders;

public final class BuildConfig {
    public static final String VERSION_NAME_ADPROVIDERS = "${project.version}";
}
