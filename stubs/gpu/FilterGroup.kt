package gpu

/** Stands in for GPUImageFilterGroup (GPUImage is not served), as the editor names it here. */
typealias FilterGroup = filters.FilterGroup
