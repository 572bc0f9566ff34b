/*
 * Paging request with an optional technician login filter, a first-row offset and a page size.
 */
package com.lantavio.itsm.itsop.itsopuser.dto;

import lombok.*;

@Getter
@Setter
public class ITSOPUserQueryDTO {

	private String loginName;
	private int start;
	private int limit;
}
