insert into RulePackage (packageNo, packageName) values (1, 'com.drools.drl.requestfitservices');
