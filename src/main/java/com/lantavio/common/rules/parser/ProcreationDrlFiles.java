/*
 * Renders one Rule as Drools DRL text and appends it to drl/<package>.drl, with defaultpkg used
 * when the rule has no package. The package header is written only when that file does not exist
 * yet, so all rules of one package accumulate in one file. Each rule closes with end.
 */
package com.lantavio.common.rules.parser;

import com.lantavio.common.rules.entity.Rule;
import com.lantavio.common.rules.entity.RuleAction;
import com.lantavio.common.rules.entity.RuleConstraint;
import com.lantavio.common.rules.entity.RulePattern;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;

public class ProcreationDrlFiles {

	public void printDrlFiles(Rule rule) {
		String packageName = rule.getRulePackage() == null ? "defaultpkg" : rule.getRulePackage().getPackageName();
		Path file = Path.of("drl", packageName + ".drl");
		RulePattern pattern = rule.getCondition();
		String drl = (Files.exists(file) ? "" : "package " + packageName + "\n") + "\nrule \"" + rule.getRuleName()
				+ "\"\n\tsalience " + rule.getSalience() + "\n\tdialect \"" + rule.getDialect() + "\"\n\twhen\n\t\t"
				+ pattern.getPatternBinding() + " : " + pattern.getPatternType() + "(";
		String operator = "";
		for (RuleConstraint constraint : pattern.getConstraints()) {
			drl += operator + constraint.getPropertyName() + " " + value(constraint.getPropertyValue(), constraint.getDataType());
			// The joiner is set after each constraint from that constraint's own andOr, so the
			// first constraint has none and the last one's andOr is unused; for example, a (or), b
			// (and), c gives a … || b … && c ….
			operator = "or".equals(constraint.getAndOr()) ? " || " : " && ";
		}
		drl += ")\n\tthen\n";
		for (RuleAction action : rule.getActions()) {
			drl += "\t\t" + pattern.getPatternBinding() + "." + action.getPropertyName() + " = "
					+ value(action.getGivenValue(), action.getDataType()) + ";\n";
		}
		try {
			Files.createDirectories(file.getParent());
			Files.writeString(file, drl + "end\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private String value(String value, String dataType) {
		// Long values get an L suffix and stay unquoted, and every other type is wrapped in double
		// quotes; (5, Long) gives 5L and (5, String) gives "5".
		return "Long".equals(dataType) ? value + "L" : "\"" + value + "\"";
	}
}
